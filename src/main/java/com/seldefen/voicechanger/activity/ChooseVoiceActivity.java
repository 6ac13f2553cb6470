/*
 * Shows the fixed voice presets in a grid together with a banner ad; tapping a cell sends that
 * preset's icon, rate, tempo and pitch to RecordActivity through VoiceItemClickListener.
 */
package com.seldefen.voicechanger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.adapter.VoiceGridAdapter;
import com.seldefen.voicechanger.config.VoiceItem;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseVoiceActivity extends Activity {
	private GridView gridView;
	private VoiceGridAdapter adapter;
	/**
	 * Package-visible so VoiceItemClickListener can index it with the tapped grid position; its
	 * order is the grid order.
	 */
	List voiceItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.activity_choosevoice);

		// display advertisements 广告栏
		showBanner();
		// initialize voice item
		loadVoiceItems();
		// initialize gridview
		setupGrid();
	}

	/**
	 * Needs voiceItems already built, because the adapter and the click listener both use that
	 * list, which is why onCreate calls loadVoiceItems first.
	 */
	private void setupGrid() {
		gridView = (GridView) findViewById(R.id.gridView);
		adapter = new VoiceGridAdapter(this, voiceItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VoiceItemClickListener(this));
	}

	private void loadVoiceItems() {
		voiceItems = new ArrayList();
		// A preset's place in this list is its grid position: tapping position 1 sends the second
		// entry, icon_item_alien with 0.72f, 0.12f and 12f.
		voiceItems.add(new VoiceItem(R.drawable.icon_item_kid, 1f, 1f, 11.7f));
		voiceItems.add(new VoiceItem(R.drawable.icon_item_alien, 0.72f, 0.12f, 12f));
		voiceItems.add(new VoiceItem(R.drawable.icon_item_old, 0.76f, 0.77f, -1.1f));
		voiceItems.add(new VoiceItem(R.drawable.icon_item_man,  0.62f, 0.7f, 3.4f));
		voiceItems.add(new VoiceItem(R.drawable.icon_item_woman,  0.91f, 0.78f, 11.9f));
		voiceItems.add(new VoiceItem(R.drawable.icon_item_robot, 0.96f, 0.35f, 11.2f));
	}

	/**
	 * 广告信息
	 */
	private void showBanner() {
		// 创建广告视图
		com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
		adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		// 将视图添加为 Activity 布局
		RelativeLayout adRelative = (RelativeLayout) findViewById(R.id.adsRelative);
		adRelative.addView(adView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The container is shown and the ad requested only after the ad view has been added to it.
		adRelative.setVisibility(View.VISIBLE);
		// 发出广告请求
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());
	}

}
