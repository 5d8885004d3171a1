/*
 * Builds a square ImageView for each path and decodes its image, from assets or a file depending
 * on fromAssets.
 */
package com.talvelin.face.changer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells of a third of the screen's width, each showing one image: a photo file, or an asset
 * when fromAssets.
 */
class ThumbAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> paths;
    private final boolean fromAssets;

    ThumbAdapter(Context context, List<String> paths, boolean fromAssets) {
        this.context = context;
        this.paths = paths;
        this.fromAssets = fromAssets;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: a 1080 px wide screen gives 360 px cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        // convertView is ignored, so every call builds a new view and decodes its image again.
        ImageView cell = new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = paths.get(position);
        // A file is decoded by CroperView.decodeToFit, halving until it fits the cell; an asset
        // path goes to EditorActivity.getbitmapfromsticker.
        cell.setImageBitmap(fromAssets ? EditorActivity.getbitmapfromsticker(context, path)
                : CroperView.decodeToFit(path, size, size));
        return cell;
    }
}
