/*
 * Main menu opened by the splash screen: three image buttons open the preset grid, the DIY
 * recorder and the history list. Opening history sets showAdOnState, and the next onResume clears
 * it and requests a full-screen ad once. Pressing back shows an ExitDialog whose confirm callback
 * shows the interstitial started during onCreate, if it has loaded. Banner and analytics setup
 * happen in onCreate, with further library calls in onResume, onPause, onStop and onDestroy.
 */
package com.seldefen.voicechanger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldefen.dialog.ExitDialog;
import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.service.PushService;
import com.google.android.gms.ads.AdRequest;

public class ChooseActionActivity extends Activity implements View.OnClickListener {
	private ImageView simpleVoiceButton;//简易变声
	private ImageView diyVoiceButton;//DIY变声
	private ImageView historyButton;//历史
	
	//谷歌插页广告对象
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	//从历史页返回时展示广告的标识
	private boolean showAdOnState = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		// The layout must be set before initYoumi and bindViews, which look up R.id.adLayout and
		// the three image views in it.
		setContentView(R.layout.activity_chooseaction);
		
		//init有米sdk广告
		initYoumi();
		
		//init umeng sdk
		initUmeng();
		
		//initialize buttons
		bindViews();
	}
	
	private void initYoumi(){
        net.youmi.android.f.c.a(this).b();

        net.youmi.android.f.c.a(this).b(net.youmi.android.f.c.r);
        
     	net.youmi.android.f.c.a(this).c(0);
        
		showBanner();
	}
	
	private void showBanner(){
        // 实例化LayoutParams
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // 设置广告条的悬浮位置
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        // 广告条
        net.youmi.android.c.b adView = new net.youmi.android.c.b(this, net.youmi.android.c.a_2.e_3);
        adView.setAdListener(new ChooseAdListener(this));

        // 获取要嵌入广告条的布局
        LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);

        // 将广告条加入到布局中
        adLayout.addView(adView, layoutParams);
	}
	
	private void bindViews() {
		simpleVoiceButton = ((ImageView) findViewById(R.id.img_simplevoice));
		simpleVoiceButton.setImageResource(R.drawable.simplevoice);
		simpleVoiceButton.setOnClickListener(this);
		diyVoiceButton = ((ImageView) findViewById(R.id.img_choosevoice));
		diyVoiceButton.setImageResource(R.drawable.diyvoice);
		diyVoiceButton.setOnClickListener(this);
		historyButton = ((ImageView) findViewById(R.id.img_history));
		historyButton.setImageResource(R.drawable.history);
		historyButton.setOnClickListener(this);
	}
	
	private void initUmeng() {
		// push message
		com.umeng.message.i pushAgent = com.umeng.message.i.a(this);
		pushAgent.a();
		pushAgent.h();
		pushAgent.a(PushService.class);
		// analytics
		com.umeng.a.a_2.a("YOUR_UMENG_APPKEY");
		com.umeng.a.a_2.b("Google Play");
		
		// The interstitial starts loading during onCreate, well before the user can reach the exit
		// dialog.
		loadInterstitial();
	}
	
	private void loadInterstitial() {
		// The field is package-visible because DialogConfirmListener reads it when the exit dialog
		// is confirmed; if loading has not finished by then, no interstitial appears.
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	// 返回键退出提示插页广告
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back only opens the dialog and does not finish the
		// activity by itself.
		ExitDialog exit = new ExitDialog(this);
		exit.show();
		exit.setCallback(new DialogConfirmListener(this));
	}

	@Override
    protected void onDestroy() {
        net.youmi.android.f.c.a(this).g();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);  //umeng统计用户信息
        // False on the first resume after launch; it is cleared before the ad call so a later
        // resume does not repeat the ad.
        if (showAdOnState) {
            showAdOnState = false;
            net.youmi.android.f.c.a(this).a(this, new SpotDismissListener(this));
        }
    }
    
    @Override
    protected void onStop() {
    	net.youmi.android.f.c.a(this).f();

        super.onStop();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_simplevoice:
			// simple process
			startActivity(new Intent(this, ChooseVoiceActivity.class));
			break;
		case R.id.img_choosevoice:
			// diy process
			startActivity(new Intent(this, DIYActivity.class));
			break;
		// The flag is set before startActivity, so it is already true when this activity resumes
		// on return from history.
		case R.id.img_history:
			// record history
			showAdOnState = true;
			startActivity(new Intent(this, HistoryActivity.class));
			break;
		default:
			break;
		}
	}
}
