/*
 * Feeds a list view with one row per record. Each row is inflated from the history layout or taken
 * from a recycled row, then filled with the record's icon, its start time as a locale date-time,
 * and its length in whole seconds. setRecords swaps the backing list and tells the view to redraw.
 */
package com.seldefen.voicechanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldefen.voicechanger.R;
import com.seldefen.voicechanger.db.RecordItem;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * History rows: the record's icon, when it was recorded and how long it is.
 */
public class HistoryListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Not final so setRecords can replace it. Its elements must be RecordItem objects, because
     * getView casts them.
     */
    private List records;

    public HistoryListAdapter(Context context, List records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Shows the given list from now on.
     */
    public void setRecords(List records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a record, and changes after
        // setRecords.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so inflation happens only when the list has no row to
        // give back.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        // The length is whole seconds by integer division. A playTime of 2500 shows as 2 seconds,
        // and anything under 1000 shows as 0.
        RecordItem record = (RecordItem) records.get(position);
        ((ImageView) row.findViewById(R.id.img_icon)).setImageResource(record.resId);
        // recordTime holds the start time in milliseconds, playTime the length in milliseconds.
        ((TextView) row.findViewById(R.id.text_time)).setText(
                DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(record.recordTime))));
        ((TextView) row.findViewById(R.id.text_length)).setText(record.playTime / 1000 + "\"");
        return row;
    }
}
