package net.youmi.android;

import android.content.Context;

/**
 * Stand-in for the Youmi ad SDK's entry point (not the real SDK): it contacts no ad server, so the
 * app id and secret go nowhere.
 */
public class a_2 {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(String appId, String appSecret, boolean testMode) {
    }
}
