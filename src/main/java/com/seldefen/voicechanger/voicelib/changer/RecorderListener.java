/*
 * Receives recording outcomes, delivered on the main thread through ListenerHandler.
 */
package com.seldefen.voicechanger.voicelib.changer;

public interface RecorderListener {

	void onSaved(String path, int duration);

	void onFailed();

	void onStarted(String path);

	void onLimitReached(String path);

}
