package com.seldefen.voicechanger.activity;

import android.os.Bundle;

import com.seldefen.voicechanger.R;

/**
 * Recording screen for a preset chosen in ChooseVoiceActivity.
 */
public class RecordActivity extends BaseRecordActivity {
	private float rate;
	private float tempo;
	private float pitch;
	private int imgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		//initialize ads
		initYoumi();
		//read voice parameters from the intent
		readPreset();
		// initialize record function
		initRecorder();
		// load views
		initViews();
	}
	
	/**
	 * Reads the preset from the intent and must run before initViews, which shows getIconResId().
	 */
	private void readPreset() {
		// getExtras() is null when the activity is started without extras. A missing key gives 0,
		// and a zero rate or tempo is refused at record time.
		imgId = getIntent().getExtras().getInt("img_id");
		rate = getIntent().getExtras().getFloat("fRate");
		tempo = getIntent().getExtras().getFloat("fTempo");
		pitch = getIntent().getExtras().getFloat("fPitch");
	}

	@Override
	protected float getRate() {
		return rate;
	}

	@Override
	protected float getTempo() {
		return tempo;
	}

	@Override
	protected float getPitch() {
		return pitch;
	}

	@Override
	protected int getIconResId() {
		return imgId;
	}

	@Override
	protected void initExtraViews() {
	}
}
