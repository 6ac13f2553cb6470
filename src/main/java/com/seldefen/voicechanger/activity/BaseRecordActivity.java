/*
 * Base for the recording screens: a subclass sets its layout, then calls initRecorder and
 * initViews, and supplies rate, tempo, pitch and an icon through the abstract getters. The
 * package-private listener classes read and drive recorder, player, params and lastFile directly.
 * The callback methods here switch button labels between idle and active styles, and onSaved
 * writes a RecordItem to the record store.
 */
package com.seldefen.voicechanger.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.db.RecordDao;
import com.seldefen.voicechanger.db.RecordItem;
import com.seldefen.voicechanger.voicelib.changer.AudioParams;
import com.seldefen.voicechanger.voicelib.changer.ChangerListener;
import com.seldefen.voicechanger.voicelib.changer.RecorderListener;
import com.seldefen.voicechanger.voicelib.changer.VoiceChanger;
import com.seldefen.voicechanger.voicelib.changer.VoiceRecorder;

public abstract class BaseRecordActivity extends Activity  implements ChangerListener, RecorderListener{
	/**
	 * This is set in onStarted and is stored as text as the record's key in onSaved.
	 */
	private long startTime;
	
	VoiceRecorder recorder;
	VoiceChanger player;
	/**
	 * Reused for every recording; RecordButtonListener overwrites its rate, tempo and pitch from
	 * the getters just before each start.
	 */
	AudioParams params = new AudioParams();
	private RecordDao recordStore;

	/**
	 * Null until onLimitReached or onSaved supplies a path; PlayButtonListener refuses to play while it
	 * is null.
	 */
	String lastFile;

	private ImageView recordImage;
	private Button startButton;
	Button playButton;
	private Button exitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
	}

	@Override
	protected void onPause() {
		// player must already exist here, so initRecorder has to run in onCreate; onResume and
		// onDestroy rely on it too.
		player.restoreAudio();
		super.onPause();
	}

	@Override
	public void onLimitReached(String path) {
		// Unlike onSaved, this keeps the path and resets the start button but stores no record and
		// shows no toast.
		lastFile = path;
		startButton.setText(R.string.btn_start);
		startButton.setBackgroundResource(R.drawable.btn_bg3);
	}

	@Override
	public void onPlayWarning(String path) {
		playButton.setText(R.string.btn_play);
		playButton.setBackgroundResource(R.drawable.btn_bg3);
	}

	@Override
	public void onStarted(String path) {
		startTime = System.currentTimeMillis();
		// The start button gets its stop style only here; RecordButtonListener never relabels it.
		startButton.setText(R.string.btn_stop);
		startButton.setBackgroundResource(R.drawable.btn_bg2);
	}

	@Override
	public void onPlayError(String error) {
		playButton.setText(R.string.btn_play);
		playButton.setBackgroundResource(R.drawable.btn_bg3);
	}

	@Override
	public void onFailed() {
		startButton.setText(R.string.btn_start);
		startButton.setBackgroundResource(R.drawable.btn_bg3);
		// lastFile is left unchanged, so an earlier recording can still be played after a failed
		// attempt.
		Toast.makeText(this, R.string.record_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinished(String path) {
		playButton.setText(R.string.btn_play);
		playButton.setBackgroundResource(R.drawable.btn_bg3);
	}

	@Override
	public void onSaved(String path, int length) {
		lastFile = path;
		startButton.setText(R.string.btn_start);
		startButton.setBackgroundResource(R.drawable.btn_bg3);
		Toast.makeText(this, getString(R.string.record_finish) + path, Toast.LENGTH_LONG).show();
		// Rate, tempo and pitch come from the getters at save time, not from params; a startTime
		// of 5000 gives the key "5000".
		recordStore.insert(new RecordItem(String.valueOf(startTime), path,	length, getRate(), getTempo(), getPitch(), getIconResId(),	0));
	}

	@Override
	protected void onResume() {
		super.onResume();
		player.bindActivity(this);
	}

	/**
	 * Must run before any click, since the listeners use recorder and player; it also registers
	 * this activity as listener on both of them.
	 */
	protected void initRecorder() {
		recordStore = RecordDao.getInstance(this);
		recorder = VoiceRecorder.getInstance(this);
		this.recorder.setListener(this);
		this.player = new VoiceChanger();
		this.player.setListener(this);
	}
	
	protected void initViews() {
		this.recordImage = ((ImageView) findViewById(R.id.img_record));
		// getIconResId is read here, so RecordActivity loads its preset from the intent before
		// calling initViews.
		this.recordImage.setImageResource(getIconResId());
		
		this.startButton = ((Button) findViewById(R.id.btn_start));
		this.startButton.setText(R.string.btn_start);
		this.startButton.setOnClickListener(new RecordButtonListener(this));
		
		this.playButton = ((Button) findViewById(R.id.btn_play));
		this.playButton.setText(R.string.btn_play);
		this.playButton.setOnClickListener(new PlayButtonListener(this));
		
		this.exitButton = ((Button) findViewById(R.id.btn_exit));
		this.exitButton.setText(R.string.btn_exit);
		this.exitButton.setOnClickListener(new ExitButtonListener(this));
		
		// Called after the shared buttons exist, so a subclass's extra views may refer to them.
		initExtraViews();
	}
	
	protected abstract int getIconResId();
	
	protected abstract float getRate();
	
	protected abstract float getTempo();
	
	protected abstract float getPitch();
	
	protected abstract void initExtraViews();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only playback is stopped; the recorder is not touched here.
		if (this.player.isPlaying()) {
			this.player.stop();
		}
	}
	
	/**
	 * Needs R.id.adLayout in the current layout, so subclasses call it after setContentView.
	 */
	protected void initYoumi(){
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
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM; // 底部居中

        // 广告条
        net.youmi.android.c.b adView = new net.youmi.android.c.b(this, net.youmi.android.c.a_2.e_3);
        adView.setAdListener(new BannerAdListener(this));

        // 获取要嵌入广告条的布局
        LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);

        // 将广告条加入到布局中
        adLayout.addView(adView, layoutParams); 
	}
}
