/*
 * Serves VoiceChanger in two roles. As the player's encode callback, it clears the playing flag
 * and posts FINISHED or ERROR with the path. As the proximity sensor listener, it switches between
 * normal audio and in-call mode on the voice call stream. The activity is held weakly; it is null
 * before bindActivity and after restoreAudio, and sensor events are ignored while it is.
 */
package com.seldefen.voicechanger.voicelib.changer;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

import com.seldefen.voicechanger.voicelib.speex.EncodeCallback;

import java.lang.ref.WeakReference;

class ProximityListener implements SensorEventListener, EncodeCallback {
    
    WeakReference activityRef;
    final VoiceChanger controller;

    ProximityListener(VoiceChanger controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String filePath) {
        controller.markStopped();
        controller.handler.obtainMessage(CallbackHandler.FINISHED,
                filePath).sendToTarget();
    }

    @Override
    public void onError(String filePath) {
        controller.markStopped();
        controller.handler.obtainMessage(CallbackHandler.ERROR,
                filePath).sendToTarget();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Ignore
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (activityRef == null) {
            return;
        }
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        controller.proximityValue = event.values[0];
        // A reading at or above the sensor's maximum range means nothing is near: with a maximum
        // of 5.0, a reading of 5.0 gives normal mode, while 0.0 gives in-call mode.
        if (controller.proximityValue >= controller.proximitySensor.getMaximumRange()) {
            controller.audioManager.setMode(AudioManager.MODE_NORMAL);
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            controller.audioManager.setMode(AudioManager.MODE_IN_CALL);
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    }
}
