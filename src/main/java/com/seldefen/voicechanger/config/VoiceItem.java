package com.seldefen.voicechanger.config;

/**
 * One preset voice: its icon and the rate, tempo and pitch it records with.
 */
public class VoiceItem {
    private int imgId;
    private float rate;
    private float tempo;
    private float pitch;

    public VoiceItem(int imgId, float rate, float tempo, float pitch) {
        this.imgId = imgId;
        this.rate = rate;
        this.tempo = tempo;
        this.pitch = pitch;
    }

    public int getImgId() {
        return imgId;
    }

    public float getRate() {
        return rate;
    }

    public float getTempo() {
        return tempo;
    }

    public float getPitch() {
        return pitch;
    }
}
