/*
 * Once the service's interstitial finishes loading, it shows the ad and then stops the service
 * that requested it.
 */
package com.seldefen.voicechanger.service;

class AdsCloseListener extends com.google.android.gms.ads.AdListener {
    final AdsService service;

    AdsCloseListener(AdsService service) {
        this.service = service;
    }

    @Override
    public void onAdLoaded() {
        service.interstitial.show();
        service.stopSelf();
    }
}
