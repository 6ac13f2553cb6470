/*
 * Delivers playback results to a ChangerListener on the main thread. Each message carries a what
 * code and the file path in obj. The listener is held weakly, so nothing is delivered once it is
 * unset or has been collected.
 */
package com.seldefen.voicechanger.voicelib.changer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class CallbackHandler extends Handler {

    static final int FINISHED = 1;
    static final int ERROR = 2;
    static final int WARNING = 3;
    
    WeakReference listenerRef;

    public CallbackHandler() {
        // Bound to the main looper, so listener methods run on the UI thread whichever thread
        // posts the message.
        super(Looper.getMainLooper());
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listenerRef == null) {
            return;
        }
        ChangerListener listener = (ChangerListener) listenerRef.get();
        if (listener == null) {
            return;
        }
        String path = (String) msg.obj;
        switch (msg.what) {
            case FINISHED:
                listener.onFinished(path);
                break;
            case ERROR:
                listener.onPlayError(path);
                break;
            case WARNING:
                listener.onPlayWarning(path);
                break;
        }
    }
}
