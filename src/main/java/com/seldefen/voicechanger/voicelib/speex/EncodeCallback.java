package com.seldefen.voicechanger.voicelib.speex;

/**
 * Both callbacks run on the playback thread and receive the absolute path of the file played.
 */
public interface EncodeCallback {
	public void onSuccess(String filePath);
	public void onError(String filePath);
}
