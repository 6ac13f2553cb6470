package net.youmi.android.c;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Youmi ad SDK's banner (not the real SDK): a plain view that loads nothing.
 */
public class b extends View {
    c listener;

    public b(Context context, a_2 size) {
        super(context);
    }

    public void setAdListener(c listener) {
        this.listener = listener;
    }
}
