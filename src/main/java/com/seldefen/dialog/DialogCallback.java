package com.seldefen.dialog;

/**
 * Told when the user confirms a dialog.
 */
public interface DialogCallback {
    void onConfirm();
}
