/*
 * Feeds a grid view with one plain image cell per preset. The cell at each position shows the icon
 * id reported by the preset at that position.
 */
package com.seldefen.voicechanger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seldefen.voicechanger.config.VoiceItem;

import java.util.List;

/**
 * Preset grid: cell N shows the icon of item N.
 */
public class VoiceGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Its elements must be VoiceItem objects, because getView casts them.
     */
    private final List items;

    public VoiceGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only when it is an ImageView. Otherwise a new bare ImageView
        // is made, with no layout parameters set here.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageResource(((VoiceItem) items.get(position)).getImgId());
        return image;
    }
}
