/*
 * Recording screen whose rate, tempo and pitch come live from three seek bars; each bar's listener
 * rewrites its label from the matching getter, and BaseRecordActivity reads the getters when
 * recording starts and when saving.
 */
package com.seldefen.voicechanger.activity;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldefen.voicechanger.R;

public class DIYActivity extends BaseRecordActivity {
	private SeekBar rateBar;
	private SeekBar tempoBar;
	private SeekBar pitchBar;

	TextView rateText;
	TextView tempoText;
	TextView pitchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout first, since initYoumi and initViews find their views in it.
		setContentView(R.layout.activity_diy);
		initYoumi();
		initRecorder();
		initViews();
	}

	@Override
	protected float getRate() {
		// Progress is divided by 100: 75 gives 0.75, and 0 gives 0.0, which RecordButtonListener
		// refuses.
		return rateBar.getProgress() / 100f;
	}

	@Override
	protected float getTempo() {
		return tempoBar.getProgress() / 100f;
	}

	@Override
	protected float getPitch() {
		// Progress 120 maps to 0.0 and each step is 0.1, so 95 gives -2.5 and 150 gives 3.0.
		return (pitchBar.getProgress() - 120) / 10f;
	}

	@Override
	protected int getIconResId() {
		return R.drawable.icon_item_diy;
	}

	@Override
	protected void initExtraViews() {
		// The bars are found before the labels are filled, because the label text calls getRate,
		// getTempo and getPitch, which read them.
		rateBar = (SeekBar) findViewById(R.id.seekbar_Rate);
		rateBar.setOnSeekBarChangeListener(new RateSeekListener(this));
		tempoBar = (SeekBar) findViewById(R.id.seekbar_Tempo);
		tempoBar.setOnSeekBarChangeListener(new TempoSeekListener(this));
		pitchBar = (SeekBar) findViewById(R.id.seekbar_Pitch);
		pitchBar.setOnSeekBarChangeListener(new PitchSeekListener(this));
		rateText = (TextView) findViewById(R.id.text_rate);
		rateText.setText(getString(R.string.voice_rate) + " ----> "	+ getRate());
		tempoText = (TextView) findViewById(R.id.text_tempo);
		tempoText.setText(getString(R.string.voice_tempo) + " ----> " + getTempo());
		pitchText = (TextView) findViewById(R.id.text_pitch);
		pitchText.setText(getString(R.string.voice_pitch) + " ----> "	+ getPitch());
	}
}
