package com.seldefen.voicechanger.service;

class AdsCloseListener extends com.google.android.gms.ads.a_2 {
    final AdsService service;

    AdsCloseListener(AdsService service) {
        this.service = service;
    }

    @Override
    public void a() {
        // stopSelf ends this service instance; the next start builds a fresh one.
        service.interstitial.b();
        service.stopSelf();
    }
}
