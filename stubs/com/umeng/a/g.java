package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's session agent (not the real SDK): nothing is recorded.
 */
public class g {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
