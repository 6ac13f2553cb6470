/*
 * Toggles playback of the screen's last recording: with none yet it only shows a toast, otherwise
 * it plays or stops through the activity's player and sets the play button's label to match.
 */
package com.seldefen.voicechanger.activity;

import android.view.View;
import android.widget.Toast;

import com.seldefen.voicechanger.R;

class PlayButtonListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    PlayButtonListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.lastFile == null) {
                Toast.makeText(activity, R.string.record_empty, Toast.LENGTH_SHORT).show();
            } else if (!activity.player.isPlaying()) {
                // The label changes only after play returns; if play throws, the catch below logs
                // it and the button keeps its old label, while onFinished, onPlayError and
                // onPlayWarning reset it later.
                activity.player.play(activity.lastFile, true);
                activity.playButton.setText(R.string.btn_stop_play);
                activity.playButton.setBackgroundResource(R.drawable.btn_bg2);
            } else {
                activity.player.stop();
                activity.playButton.setText(R.string.btn_play);
                activity.playButton.setBackgroundResource(R.drawable.btn_bg3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
