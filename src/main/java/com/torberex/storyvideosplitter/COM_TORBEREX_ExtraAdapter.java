/*
 * Gives a list view one inflated text row per string in the given list, reusing a row view
 * whenever the list view passes one back.
 */
package com.torberex.storyvideosplitter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the split screen's part-count dialog, one text per entry.
 */
public class COM_TORBEREX_ExtraAdapter extends BaseAdapter {

    private Context cn;
    private ArrayList<String> items;

    public COM_TORBEREX_ExtraAdapter(Context cn, ArrayList<String> items) {
        this.cn = cn;
        // The list is held by reference, so changes the caller makes to it change what getCount,
        // getItem and getView return.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the row position, so ids move when entries are added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        if (convertview == null) {
            // Only a null convertview is inflated; a recycled row is reused as is. attachToRoot is
            // false because the list view adds the row itself. The cast below needs the layout's
            // root to be a TextView.
            convertview = LayoutInflater.from(cn).inflate(R.layout.com_torberex_mytextview, parent, false);
        }
        ((TextView) convertview).setText(items.get(position));
        return convertview;
    }
}
