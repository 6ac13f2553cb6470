/*
 * Positive-button handler of the history delete dialog: it removes the long-pressed record's audio
 * file, its list entry and its database row, using the position captured when the dialog was
 * built.
 */
package com.seldefen.voicechanger.activity;

import android.content.DialogInterface;

import com.seldefen.voicechanger.db.RecordItem;

import java.io.File;

class DeleteRecordListener implements DialogInterface.OnClickListener {
    final HistoryLongClickListener owner;
    private final int position;

    DeleteRecordListener(HistoryLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Keep the record so the database row removed is the one deleted from the list
            RecordItem record = (RecordItem) owner.activity.records.get(position);
            // Runs first; the later steps still run if the file is already gone, because
            // File.delete then just returns false.
            new File(record.path).delete();
            owner.activity.records.remove(position);
            owner.activity.adapter.setRecords(owner.activity.records);
            owner.activity.recordStore.delete(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
