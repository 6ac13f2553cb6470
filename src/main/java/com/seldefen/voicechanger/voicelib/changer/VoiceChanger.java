/*
 * Plays recorded files and manages audio routing while they play. bindActivity saves the
 * speakerphone state and audio mode, turns the speaker off and registers the proximity listener;
 * restoreAudio undoes this and must come after it. play runs a SpeexRecorder on the file with
 * ProximityListener as its callback, and results reach the ChangerListener through
 * CallbackHandler. The playing flag is cleared by stop, or by the player's callbacks through
 * markStopped.
 */
package com.seldefen.voicechanger.voicelib.changer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.seldefen.voicechanger.voicelib.speex.SpeexRecorder;

import java.io.File;
import java.lang.ref.WeakReference;

public class VoiceChanger {
    CallbackHandler handler = new CallbackHandler();
    private SpeexRecorder player;
    private boolean playing = false;
    private int streamType = AudioManager.STREAM_MUSIC;
    private ProximityListener proximityListener = new ProximityListener(this);

    float proximityValue; // The value of the proximity sensor

    private SensorManager sensorManager;
    Sensor proximitySensor; // The proximity sensor

    AudioManager audioManager;
    private int savedMode; // The audio mode before it was changed
    private boolean savedSpeakerphone; // The speakerphone state before it was changed

    /**
     * Acts only on an active player; notify decides whether FINISHED is posted with the file path,
     * so play can replace a file without reporting it finished.
     */
    private void stopPlayback(boolean notify) {
        if (playing && player != null) {
            player.stop();
            if (notify) {
                handler.obtainMessage(CallbackHandler.FINISHED,
                        player.getFilePath()).sendToTarget();
            }
            player = null;
            playing = false;
        }
    }

    /**
     * Called from the player's callbacks and leaves player set, so a later stop finds playing
     * false and does nothing.
     */
    final void markStopped() {
        playing = false;
    }

    /**
     * Needs bindActivity first, since audioManager and sensorManager are only set there.
     */
    public void restoreAudio() {
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedMode);
        // A second call finds the reference already cleared.
        Activity activity = proximityListener.activityRef == null ? null
                : (Activity) proximityListener.activityRef.get();
        if (activity != null) {
            activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            sensorManager.unregisterListener(proximityListener);
            proximityListener.activityRef = null;
        }
    }

    public void bindActivity(Activity activity) {
        proximityListener.activityRef = new WeakReference<Activity>(activity);
        audioManager = (AudioManager) activity.getSystemService(
                Context.AUDIO_SERVICE);
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        audioManager.setSpeakerphoneOn(false);
        // Read after the speaker change, so restoreAudio brings back this mode together with the
        // earlier speaker state.
        savedMode = audioManager.getMode();
        sensorManager = (SensorManager) activity.getSystemService(
                Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(proximityListener, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void setListener(ChangerListener listener) {
        handler.listenerRef = new WeakReference<>(listener);
    }

    public synchronized void play(String path, boolean stopPrevious) {
        // When something is already playing, stopPrevious true stops it silently and starts the
        // new file, while false ignores the call.
        if (playing) {
            if (stopPrevious) {
                stopPlayback(false);
            } else {
                return;
            }
        }
        File file = new File(path);
        // A missing path or a directory posts ERROR with the path and starts nothing.
        if (!file.exists() || !file.isFile()) {
            handler.obtainMessage(CallbackHandler.ERROR, path).sendToTarget();
            return;
        }
        playing = true;
        player = new SpeexRecorder(file);
        player.setListener(proximityListener);

        player.start(streamType);
    }

    public boolean isPlaying() {
        return playing;
    }

    public synchronized void stop() {
        stopPlayback(true);
    }

}
