/*
 * Plays the tapped history entry, first stopping any current playback so only one recording sounds
 * at a time; position indexes records, the same list the adapter shows, and errors are only
 * logged.
 */
package com.seldefen.voicechanger.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seldefen.voicechanger.db.RecordItem;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    RecordItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            if (activity.player.isPlaying()) {
                activity.player.stop();
            }
            activity.player.play(((RecordItem)activity.records.get(position)).path, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
