package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request builder (not the real SDK).
 */
public class d_2 {
    public b a() {
        return new b();
    }
}
