/*
 * Rewrites the DIY rate label whenever the rate bar moves, reading getRate so the label matches
 * what recording will use; progress 50 shows 0.5. Touch start and stop are ignored.
 */
package com.seldefen.voicechanger.activity;

import android.widget.SeekBar;

import com.seldefen.voicechanger.R;

class RateSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DIYActivity activity;

    RateSeekListener(DIYActivity activity) {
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
        activity.rateText.setText(activity.getString(R.string.voice_rate) + " ----> " + activity.getRate());
    }
}
