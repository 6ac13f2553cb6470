/*
 * Mutable holder for the rate, tempo and pitch handed to the recorder; the defaults are 1, 1 and
 * 0, and the setters accept any value without checks.
 */
package com.seldefen.voicechanger.voicelib.changer;

public class AudioParams {
    private float rate = 1f;
    private float tempo = 1f;
    private float pitch = 0f;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getPitch() {
        return pitch;
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public float getTempo() {
        return tempo;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
