package com.seldefen.voicechanger.voicelib.speex;

import com.seldefen.voicechanger.voicelib.speex.encode.SpeexFileEncoder;

import java.io.File;

/**
 * Wraps one SpeexFileEncoder per file to play. If its creation throws, encoder stays null, start
 * plays nothing and the listener gets onError.
 */
public class SpeexRecorder {

	private File file = null;
	SpeexFileEncoder encoder = null;
	boolean playing;
	EncodeCallback listener;
    public SpeexRecorder(File file) {
 this.file = file;
    // 创建编码器
    try {
      encoder = new SpeexFileEncoder(file);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

	public void stop() {
		if(encoder!= null)
			encoder.stop();
	}

	/**
	 * Playback runs on a new thread, so this returns at once; the result arrives only through the
	 * listener.
	 */
	public void start(int streamType) {
		new EncodeThread(this, streamType).start();
		
	}

	public void setListener(EncodeCallback listener) {
		this.listener =listener;
	}

	public String getFilePath() {
		return file.getAbsolutePath();
	}

}
