/*
 * Creates every adapter view at once in populate and places them by hand in onLayout, as squares
 * as tall as the row, shifted left by offset. Dragging changes offset within its limits and
 * requests a layout, and a tap maps its x position to a cell index. The data observer rebuilds all
 * the children whenever the adapter reports a change.
 */
package com.talvelin.face.changer;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's items, one square cell as tall as the row each, that scrolls sideways by
 * dragging. A tap on a cell reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How far the row is scrolled, in pixels.
     */
    private int offset;
    private float downX, lastX;
    private boolean dragging;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must be non-null, because it is registered and read at once.
        adapter.registerDataSetObserver(observer);
        populate();
    }

    private void populate() {
        // The in-layout methods skip a layout request for each child, and one requestLayout
        // follows.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), -1,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: with a 200 px row, cell i spans from i*200 − offset to (i+1)*200 − offset.
        int size = bottom - top;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Both dimensions use the row height exactly, so every child is measured as a square.
            child.measure(spec, spec);
            child.layout(i * size - offset, 0, (i + 1) * size - offset, size);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the touch slop, dragging stays true until the next DOWN.
                if (Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // end is the content width minus the visible width. Example: 10 cells of 200
                    // px in a 1080 px row give end 920; when the cells fit, end is 0 and the row
                    // does not scroll.
                    int end = Math.max(0, getChildCount() * getHeight() - getWidth());
                    // lastX − x makes a leftward finger raise the offset, so the content follows
                    // the finger.
                    offset = Math.max(0, Math.min(end, offset + Math.round(lastX - x)));
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: x 350 with offset 120 and a 200 px row gives 470 / 200 = 2 by integer
                // division.
                int position = (Math.round(x) + offset) / getHeight();
                if (!dragging && position < getChildCount()) {
                    // Every item has a child in adapter order, so the child index equals the item
                    // position.
                    performItemClick(getChildAt(position), position, adapter.getItemId(position));
                }
                break;
        }
        lastX = x;
        return true;
    }
}
