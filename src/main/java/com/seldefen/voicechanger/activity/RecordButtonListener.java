/*
 * Toggles recording on the activity's recorder after checking that rate and tempo are not zero. It
 * never changes the start button itself; the activity's onStarted, onSaved, onLimitReached and
 * onFailed methods do that.
 */
package com.seldefen.voicechanger.activity;

import android.view.View;
import android.widget.Toast;

import com.seldefen.voicechanger.R;

class RecordButtonListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    RecordButtonListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Exact float comparison: a DIY bar at progress 0 gives exactly 0.0 and is refused
            // with a toast.
            if (activity.getRate() == 0.0F) {
                Toast.makeText(activity, R.string.record_rate_error, Toast.LENGTH_SHORT).show();
            } else if (activity.getTempo() == 0.0F) {
                Toast.makeText(activity, R.string.record_tempo_error, Toast.LENGTH_SHORT).show();
            } else if (!activity.recorder.isRecording()) {
                activity.params.setRate(activity.getRate());
                activity.params.setTempo(activity.getTempo());
                activity.params.setPitch(activity.getPitch());
                // params is refreshed from the getters for each start, and every recording gets a
                // new path from newFilePath.
                activity.recorder.start(activity.recorder.newFilePath(), activity.params);
            } else {
                activity.recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
