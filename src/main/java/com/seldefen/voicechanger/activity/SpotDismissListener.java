/*
 * Passed along with the spot ad requested in ChooseActionActivity.onResume; its three methods are
 * empty, so nothing follows from its callbacks.
 */
package com.seldefen.voicechanger.activity;

class SpotDismissListener implements net.youmi.android.f.b {
	final ChooseActionActivity activity;

	SpotDismissListener(ChooseActionActivity activity) {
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
