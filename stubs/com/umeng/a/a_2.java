package com.umeng.a;

/**
 * Stand-in for the Umeng analytics SDK's settings (not the real SDK): nothing is sent anywhere.
 */
public class a_2 {
    public static void a(String appKey) {
    }

    public static void b(String channel) {
    }
}
