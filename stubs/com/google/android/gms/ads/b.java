package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request (not the real SDK); it carries nothing.
 */
public class b {
}
