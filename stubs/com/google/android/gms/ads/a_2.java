package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener (not the real SDK): a() is called once an ad is loaded.
 */
public abstract class a_2 {
    public void a() {
    }
}
