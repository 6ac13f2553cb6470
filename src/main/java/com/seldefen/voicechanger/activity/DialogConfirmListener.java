package com.seldefen.voicechanger.activity;

import com.seldefen.dialog.DialogCallback;

class DialogConfirmListener implements DialogCallback {
	final ChooseActionActivity activity;

	DialogConfirmListener(ChooseActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// interstitialAd is created in onCreate. b() is called only when a() returns true.
		if (activity.interstitialAd.a()) {
			activity.interstitialAd.b();
		}
	}
}
