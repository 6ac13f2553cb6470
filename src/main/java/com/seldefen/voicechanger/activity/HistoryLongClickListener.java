/*
 * Long-press handler for the history list that asks for confirmation before deleting. The yes
 * button goes to DeleteRecordListener with the pressed position, and the no button goes to
 * CancelListener.
 */
package com.seldefen.voicechanger.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.seldefen.voicechanger.R;

class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryActivity activity;

    HistoryLongClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, final int position, long id) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title)
                .setPositiveButton(R.string.dialog_yes, new DeleteRecordListener(this, position))
                .setNegativeButton(R.string.dialog_no, new CancelListener(this))
                .create()
                .show();
        // Returning true marks the long press as handled, so no ordinary item click follows it.
        return true;
    }
}
