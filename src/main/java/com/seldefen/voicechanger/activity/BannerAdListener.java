/*
 * Listener for the banner that BaseRecordActivity.showBanner adds; all three callbacks have empty
 * bodies, so banner events change nothing.
 */
package com.seldefen.voicechanger.activity;

class BannerAdListener implements net.youmi.android.c.c{
	final BaseRecordActivity activity;

	BannerAdListener(BaseRecordActivity activity) {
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
