/*
 * Listener for the banner built in ChooseActionActivity.showBanner; all three callbacks have empty
 * bodies, so banner events change nothing.
 */
package com.seldefen.voicechanger.activity;

class ChooseAdListener implements net.youmi.android.c.c{
	final ChooseActionActivity activity;

	ChooseAdListener(ChooseActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(net.youmi.android.c.b arg0) {
	}

	@Override
	public void b(net.youmi.android.c.b arg0) {
	}

	@Override
	public void c(net.youmi.android.c.b arg0) {
	}
}
