package com.seldefen.voicechanger.voicelib.speex;

/**
 * Both callbacks run on the encoding thread and receive the absolute output path.
 */
public interface EncodeCallback {
	public void onSuccess(String filePath);
	public void onError(String filePath);
}
