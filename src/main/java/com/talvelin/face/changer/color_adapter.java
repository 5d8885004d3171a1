/*
 * Builds one ImageView per swatch drawable for the colour row and paints a background behind the
 * entry at Utils.colopo. It reads Utils.colopo each time it builds a view, so the frame moves only
 * when the row rebuilds its views after that field changes.
 */
package com.talvelin.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The colour swatches, one image per colour of EditorActivity.colorcode at the same position.
 * The swatch at Utils.colopo is framed.
 */
public class color_adapter extends BaseAdapter {
    private final Context context;
    private final int[] swatches;

    public color_adapter(Context context, int[] swatches) {
        this.context = context;
        this.swatches = swatches;
    }

    @Override
    public int getCount() {
        return swatches.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the swatch's drawable resource id, boxed as an Integer.
        return swatches[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView swatch = new ImageView(context);
        swatch.setImageResource(swatches[position]);
        swatch.setScaleType(ImageView.ScaleType.FIT_XY);
        // Four density-independent pixels: at density 2 this is 8 pixels, so the background shows
        // as an 8 pixel ring around the swatch.
        int frame = Math.round(4 * context.getResources().getDisplayMetrics().density);
        swatch.setPadding(frame, frame, frame, frame);
        if (position == Utils.colopo) {
            swatch.setBackgroundResource(R.color.bar);
        }
        return swatch;
    }
}
