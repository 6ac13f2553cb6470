/*
 * Plain holder for one row of the detail table, with one public field per column; the full
 * constructor sets every field but id, which the database assigns on insert.
 */
package com.seldefen.voicechanger.db;

public class RecordItem {
    public int id;
    public String recordTime;
    public String path;
    public int playTime;
    public float rate;
    public float tempo;
    public float pitch;
    public int resId;
    public int haveListen;

    public RecordItem() {}

    public RecordItem(String recordTime, String path, int playTime, float rate, float tempo, float pitch, int resId, int haveListen) {
        this.recordTime = recordTime;
        this.path = path;
        this.playTime = playTime;
        this.rate = rate;
        this.tempo = tempo;
        this.pitch = pitch;
        this.resId = resId;
        this.haveListen = haveListen;
    }
}
