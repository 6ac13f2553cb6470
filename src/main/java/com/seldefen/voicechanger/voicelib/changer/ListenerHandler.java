/*
 * Relays recording events on the main looper to a weakly held RecorderListener, mapping each what
 * code to one listener method.
 */
package com.seldefen.voicechanger.voicelib.changer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ListenerHandler extends Handler {

	static final int SAVED = 1;
	static final int FAILED = 2;
	static final int STARTED = 3;
	static final int LIMIT_REACHED = 4;
	
	WeakReference listenerRef;

	public ListenerHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (listenerRef == null) {
			return;
		}
		RecorderListener listener = (RecorderListener) listenerRef.get();
		if (listener == null) {
			return;
		}
		// Unknown codes fall through and are ignored.
		switch (msg.what) {
		case FAILED:
			listener.onFailed();
			break;
		case SAVED:
			// For SAVED, obj holds the saved path and arg1 the duration in milliseconds, as posted
			// by SpeexRecordCallback.
			listener.onSaved((String) msg.obj, msg.arg1);
			break;
		case STARTED:
			listener.onStarted((String) msg.obj);
			break;
		case LIMIT_REACHED:
			listener.onLimitReached((String) msg.obj);
			break;
		}
	}
}
