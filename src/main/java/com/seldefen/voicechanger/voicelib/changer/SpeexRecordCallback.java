/*
 * Bridges AudioRecorder callbacks to the main thread through the recorder's ListenerHandler.
 * Finishing, failing and reaching the limit all reset the recorder's fields, so
 * VoiceRecorder.start accepts a new recording.
 */
package com.seldefen.voicechanger.voicelib.changer;

import com.seldefen.voicechanger.voicelib.speex.RecordListener;

class SpeexRecordCallback implements RecordListener {

    final VoiceRecorder recorder;

    SpeexRecordCallback(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onFailed() {
        // Cleared before posting, so a listener that starts a new recording from onFailed finds
        // the recorder idle.
        recorder.audioRecorder = null;
        recorder.recording = false;
        recorder.listenerHandler.obtainMessage(ListenerHandler.FAILED)
                .sendToTarget();
    }

    @Override
    public void onStarted(String path) {
        // Starting changes no state, because VoiceRecorder.start has already set recording.
        recorder.listenerHandler.obtainMessage(ListenerHandler.STARTED,
                path).sendToTarget();
    }

    @Override
    public void onFinished(String savedPath, int millis) {
        recorder.audioRecorder = null;
        recorder.recording = false;
        // The duration travels in arg1 and the path in obj.
        recorder.listenerHandler.obtainMessage(ListenerHandler.SAVED,
                millis, 0, savedPath).sendToTarget();
    }

    @Override
    public void onLimitReached(String path) {
        // The recording ended without stop(), so both fields are cleared here as well.
        recorder.audioRecorder = null;
        recorder.recording = false;
        recorder.listenerHandler.obtainMessage(ListenerHandler.LIMIT_REACHED,
                path).sendToTarget();
    }

}
