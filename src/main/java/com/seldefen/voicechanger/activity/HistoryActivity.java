/*
 * Lists saved recordings and plays one when tapped. loadRecords builds records from the voice
 * directory, keeping only files the record store knows by absolute path; setupList hands that list
 * to the adapter and click listeners, which index it by position. One player serves all rows and
 * is stopped in onDestroy if still playing.
 */
package com.seldefen.voicechanger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.adapter.HistoryListAdapter;
import com.seldefen.voicechanger.config.StorageConfig;
import com.seldefen.voicechanger.db.RecordDao;
import com.seldefen.voicechanger.voicelib.changer.VoiceChanger;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends Activity {

	private ListView listView;
	VoiceChanger player;
	RecordDao recordStore;
	List records;
	HistoryListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.activity_history);
		
		//display adsbanner
		showBanner();
		// initialize the history list
		loadRecords();
		// setup history list view
		setupList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (player.isPlaying()) {
			player.stop();
		}
	}

	private void loadRecords() {
		// Created before the try block, so onDestroy can use it even when listing the directory
		// fails.
		player = new VoiceChanger();
		recordStore = RecordDao.getInstance(this);
		records = new ArrayList();
		File[] files = null;
		try {
			// listFiles returns null when the directory is missing or unreadable; the loop then
			// throws NullPointerException, which is caught, leaving records empty.
			files = new File(StorageConfig.voiceDir).listFiles();
			// Order follows listFiles, which guarantees none, so the list is not sorted by name or
			// date.
			for (final File f : files) {
				if (f.exists()) {
					// Matching is by absolute path, so a file with no stored entry is skipped.
					if (recordStore.existsByPath(f.getAbsolutePath())) {
						records.add(recordStore.findByPath(f.getAbsolutePath()));
					}
				}
			}
		} catch (NullPointerException nullException) {
			nullException.printStackTrace();
		} catch (Exception e) {
			// Any other failure also ends the loop early, keeping the entries already added.
			e.printStackTrace();
		}
	}

	private void setupList() {
		listView = (ListView) findViewById(R.id.listView);
		// The adapter gets records itself, not a copy, so the list must be filled before this
		// runs.
		adapter = new HistoryListAdapter(this, records);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecordItemClickListener(this));
		listView.setOnItemLongClickListener(new HistoryLongClickListener(this));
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
		adRelative.addView(adView, new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		adRelative.setVisibility(View.VISIBLE);
		// 发出广告请求
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adView.loadAd(adRequestBuilder.build());
	}

}
