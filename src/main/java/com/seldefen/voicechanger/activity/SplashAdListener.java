/*
 * Callback object for the splash screen activity; all three of its overridden methods, a, b and c,
 * have empty bodies.
 */
package com.seldefen.voicechanger.activity;

class SplashAdListener implements net.youmi.android.f.b {
    final SplashSpotActivity activity;

    SplashAdListener(SplashSpotActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }
}
