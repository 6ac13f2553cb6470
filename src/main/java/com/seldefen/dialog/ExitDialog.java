/*
 * Builds and shows a yes/no exit prompt over the given activity. A yes tap runs the optional
 * callback first and then finishes the activity. A no tap passes no listener, so the dialog just
 * closes and the activity stays.
 */
package com.seldefen.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.seldefen.voicechanger.R;

/**
 * Asks whether to exit. Yes tells the callback and then finishes the activity; no only closes the
 * dialog.
 */
public class ExitDialog {
    private final Activity activity;
    /**
     * Optional. It is read when yes is tapped, so it can be set any time before then.
     */
    private DialogCallback callback;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        // The callback runs before finish is requested, so it sees the activity
                        // before it starts to close.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }
}
