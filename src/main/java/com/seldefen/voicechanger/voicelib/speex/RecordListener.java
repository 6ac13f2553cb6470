/*
 * Callbacks that report the start and the outcome of a recording, with its file path.
 */
package com.seldefen.voicechanger.voicelib.speex;

public abstract interface RecordListener
{
    public abstract void onFailed();

    public abstract void onStarted(String path);

    public abstract void onFinished(String path, int millis);

    public abstract void onLimitReached(String path);
}
