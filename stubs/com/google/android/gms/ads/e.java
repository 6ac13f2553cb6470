package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's banner sizes (not the real SDK).
 */
public class e {
    public static final e a = new e();
}
