package net.youmi.android.f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the Youmi ad SDK's spot ad manager (not the real SDK). A spot ad is a toast; the
 * splash, once shown, starts the screen it was given and finishes the splash activity. Settings and
 * lifecycle calls do nothing.
 */
public class c {
    public static final int r = 0;
    private static c instance;

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public void a() {
    }

    public void b() {
    }

    public void b(int type) {
    }

    public void c(int orientation) {
    }

    public void f() {
    }

    public void g() {
    }

    public void a(Activity activity, b listener) {
        Toast.makeText(activity, "Spot ad", Toast.LENGTH_SHORT).show();
    }

    public void a(final Activity activity, final a_2 splash, b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, splash.target));
                activity.finish();
            }
        });
    }
}
