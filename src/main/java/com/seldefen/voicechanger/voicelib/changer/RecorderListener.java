package com.seldefen.voicechanger.voicelib.changer;

/**
 * Called on the main looper, posted through ListenerHandler.
 */
public interface RecorderListener {

	void onSaved(String path, int duration);

	void onFinished();

	void onError(String message);

	void onWarning(String message);

}
