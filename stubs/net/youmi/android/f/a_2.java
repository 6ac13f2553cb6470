package net.youmi.android.f;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Youmi ad SDK's splash screen (not the real SDK): a plain view, and the screen
 * that follows it.
 */
public class a_2 {
    final Class target;
    private final View view;

    public a_2(Context context, Class target) {
        this.target = target;
        TextView text = new TextView(context);
        text.setText("Ad");
        view = text;
    }

    public View a() {
        return view;
    }
}
