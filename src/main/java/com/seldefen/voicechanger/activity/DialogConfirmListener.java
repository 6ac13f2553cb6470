package com.seldefen.voicechanger.activity;

import com.seldefen.dialog.DialogCallback;

class DialogConfirmListener implements DialogCallback {
	final ChooseActionActivity activity;

	DialogConfirmListener(ChooseActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// interstitialAd is created in onCreate. show() is called only when isLoaded() returns true.
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
