/*
 * Keeps the DIY pitch label in step with its seek bar; the text is rebuilt from getPitch rather
 * than from the progress argument, so the conversion stays in one place.
 */
package com.seldefen.voicechanger.activity;

import android.widget.SeekBar;

import com.seldefen.voicechanger.R;

class PitchSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final DIYActivity activity;

  PitchSeekListener(DIYActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    activity.pitchText.setText(activity.getString(R.string.voice_pitch) + " ----> " + activity.getPitch());
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
