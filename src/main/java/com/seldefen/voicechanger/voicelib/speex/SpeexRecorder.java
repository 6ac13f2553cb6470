package com.seldefen.voicechanger.voicelib.speex;

import com.seldefen.voicechanger.voicelib.speex.encode.SpeexFileEncoder;

import java.io.File;

/**
 * Wraps one SpeexFileEncoder per output file. If its creation throws, encoder stays null, start3
 * encodes nothing and the listener gets onError.
 */
public class SpeexRecorder {

	private File file = null;
	SpeexFileEncoder encoder = null;
	boolean encoding;
	EncodeCallback listener;
    public SpeexRecorder(File out_file) {
 this.file = out_file;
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
	 * Encoding runs on a new thread, so this returns at once; the result arrives only through the
	 * listener.
	 */
	public void start3(int quality) {
		EncodeThread thread = new EncodeThread(this, quality);
		new Thread(thread).start();
		
	}

	public void setListener(EncodeCallback listener) {
		this.listener =listener;
	}

	public String getFilePath() {
		return file.getAbsolutePath();
	}

}
