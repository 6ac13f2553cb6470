/*
 * Rewrites the DIY tempo label as the tempo bar moves, using getTempo so it shows the value
 * recording will read; progress 0 shows 0.0, which RecordButtonListener refuses.
 */
package com.seldefen.voicechanger.activity;

import android.widget.SeekBar;

import com.seldefen.voicechanger.R;

class TempoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DIYActivity activity;

    TempoSeekListener(DIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { 
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.tempoText.setText(activity.getString(R.string.voice_tempo) + " ----> " + activity.getTempo());
    }
}
