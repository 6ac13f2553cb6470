/*
 * Negative-button handler for the history delete dialog; onClick does nothing, so tapping it only
 * lets the dialog close.
 */
package com.seldefen.voicechanger.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final HistoryLongClickListener owner;

    CancelListener(HistoryLongClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
