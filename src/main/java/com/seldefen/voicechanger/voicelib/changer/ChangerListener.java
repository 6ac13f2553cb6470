/*
 * Receives playback outcomes for a file path, delivered on the main thread by CallbackHandler.
 */
package com.seldefen.voicechanger.voicelib.changer;

public interface ChangerListener {

    void onFinished(String path);

    void onPlayError(String path);

    void onPlayWarning(String path);

}
