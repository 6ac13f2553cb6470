/*
 * Records audio to files through one shared instance. start runs an AudioRecorder on its own
 * thread only when idle, and stop tells it to stop. SpeexRecordCallback reports results on the
 * main thread through ListenerHandler and clears the state when a recording ends on its own.
 */
package com.seldefen.voicechanger.voicelib.changer;

import android.content.Context;

import com.seldefen.voicechanger.config.StorageConfig;
import com.seldefen.voicechanger.voicelib.speex.AudioRecorder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecorder {
	AudioRecorder audioRecorder;

    boolean recording = false;
    ListenerHandler listenerHandler = new ListenerHandler();
	private int maxDuration;
	private Context context;
	private static VoiceRecorder instance;
	private SpeexRecordCallback speexCallback = new SpeexRecordCallback(this);

	private VoiceRecorder(Context context) {
		// Keeps the application context, so the shared instance does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static VoiceRecorder getInstance(Context context) {
		if (instance == null) {
			instance = new VoiceRecorder(context);
		}
		return instance;
	}

    public void setListener(RecorderListener listener) {
		listenerHandler.listenerRef = new WeakReference<>(listener);
	}

	public synchronized void start(String path, AudioParams params) {
		if (!recording && audioRecorder == null) {
			recording = true;
            audioRecorder = new AudioRecorder(path);
            audioRecorder.setEffectSettings(params);
            audioRecorder.setMaxDurationMillis(getMaxDuration());
            audioRecorder.setListener(speexCallback);
            audioRecorder.setRunning(true);
            new Thread(audioRecorder).start();
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public synchronized void stop() {
		if (recording && audioRecorder != null) {
            audioRecorder.setRunning(false);
            // Cleared at once, so start can be called again before the recorder's own callback
            // arrives.
            audioRecorder = null;
			recording = false;
		}
	}

	public String newFilePath() {
		// Names files by the time to the second, so two calls within one second return the same
		// path.
		String date = new SimpleDateFormat("yy-MM-dd_HH:mm:ss")
				.format(new Date(System.currentTimeMillis()));
		String dir = StorageConfig.voiceDir;
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdir();
		}
		return dir + "/" + date + ".spx";
	}

	public int getMaxDuration() {
		// Zero means unset and gives the default of 60000 ms.
		if (this.maxDuration == 0) {
			return 60 * 1000; // default
		} else {
			return this.maxDuration;
		}
	}

}
