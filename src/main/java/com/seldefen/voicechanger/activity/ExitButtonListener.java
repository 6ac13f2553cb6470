/*
 * Closes the recording screen it belongs to when the exit button is tapped, through the activity's
 * normal finish.
 */
package com.seldefen.voicechanger.activity;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
    final BaseRecordActivity activity;

    ExitButtonListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
