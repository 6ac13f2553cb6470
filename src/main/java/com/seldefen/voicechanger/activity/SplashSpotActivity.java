/*
 * Full-screen, title-less launch screen whose content view comes from the ad library's splash
 * object, set up to lead to ChooseActionActivity. It holds portrait orientation, ignores the back
 * key, and on one specific result code opens the main menu and finishes itself.
 */
package com.seldefen.voicechanger.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SplashSpotActivity extends Activity{	  
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果码为10045时跳转到主界面
		if (resultCode == 10045) {
			startActivity(new Intent(this, ChooseActionActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are set before setContentView, which the platform
		// requires for window features.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		// 初始化有米SDK
		net.youmi.android.a_2.a(this).a("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);

		net.youmi.android.f.c.a(this).a();
		
		// 实例化开屏, 开屏展示后跳到ChooseActionActivity
		net.youmi.android.f.a_2 spotScreen = new net.youmi.android.f.a_2(this, ChooseActionActivity.class);

		// 设置开屏广告视图
		setContentView(spotScreen.a());

		// 展示开屏广告
		net.youmi.android.f.c.a(this).a(this,  spotScreen, new SplashAdListener(this));
	}

	@Override
	protected void onResume() {
		int ori = getRequestedOrientation();
		if (ori != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			// Applied on every resume, so returning to this screen in landscape switches it back
			// to portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		int ori = getResources().getConfiguration().orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
		}
	}
	
	/**
	 * Empty body with no super call, so back does nothing while the splash is shown.
	 */
	@Override
	public void onBackPressed() {
	}
}
