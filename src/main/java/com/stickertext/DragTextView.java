/*
 * Wraps a TextView in a bordered frame inside this FrameLayout and adds delete, top and resize
 * icons around it. Every user action is reported to the TextManagerListener, which must be the
 * Context. A drag never changes this view's margins directly: it builds new layout params and
 * passes them to onLayoutParamsTvModified. The frame and icons are added only by intializeview, so
 * that call must come before ShowBorderView or HideBorderView, whose icon fields are null until
 * then.
 */
package com.stickertext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text the user drags around, with a border and delete, top and resize icons while selected.
 * The text view sits inside a bordered frame, so it is two levels below this view. Every change
 * goes through the holding screen's TextManagerListener.
 */
public class DragTextView extends FrameLayout {
    private final TextManagerListener listener;
    private final FrameLayout frame;
    private final TextView textView;
    private ImageView resizeIcon, deleteIcon, topIcon;
    private float lastX, lastY;
    private boolean moved;

    public DragTextView(Context context, String text) {
        super(context);
        // The cast throws ClassCastException when the context does not implement
        // TextManagerListener.
        listener = (TextManagerListener) context;
        textView = new TextView(context);
        textView.setText(text);
        frame = new FrameLayout(context);
        frame.addView(textView);
        // Wrap-content size follows the frame and icons, and a drag changes only the left and top
        // margins, so a FrameLayout parent is required.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Returning true for every event keeps this listener receiving the MOVE and UP events of
        // the gesture.
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves under the finger,
                        // so view-local coordinates would shift after every step.
                        select(event);
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: lastX 100 and raw X 103.4 give dx 3; lastX becomes 103, so the
                        // leftover 0.4 counts toward the next step instead of being lost.
                        int dx = Math.round(event.getRawX() - lastX);
                        int dy = Math.round(event.getRawY() - lastY);
                        if (dx != 0 || dy != 0) {
                            moved = true;
                            // The current params are copied, so the listener receives a new object
                            // and this view's own params are unchanged until something sets them.
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                    (FrameLayout.LayoutParams) getLayoutParams());
                            lp.leftMargin += dx;
                            lp.topMargin += dy;
                            listener.onLayoutParamsTvModified(lp);
                            lastX += dx;
                            lastY += dy;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // An UP with no nonzero step since the DOWN counts as a tap.
                        if (!moved) {
                            listener.onSingleTapOnTextView();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Adds the icons at the frame's corners and shows the border. Sizes are in pixels.
     */
    public void intializeview(int resize, int delete, int top, int border, int textSizePx) {
        // The size is in pixels because the caller passes pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        // Only the resize drawable's width is measured, and it sets the spacing for all three
        // icons.
        int iconSize = getResources().getDrawable(resize, null).getIntrinsicWidth();
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each icon sits at a corner of this view, half an icon outside the frame. Example: a 48
        // px icon gives 24 px margins, so an icon spanning 0–48 has its centre at 24, on the
        // frame's corner, when the icons share that width.
        frameParams.setMargins(iconSize / 2, iconSize / 2, iconSize / 2, iconSize / 2);
        // The padding keeps the text clear of the icons that overlap the frame's edges.
        frame.setPadding(iconSize / 2, iconSize / 4, iconSize / 2, iconSize / 4);
        addView(frame, frameParams);
        // The icons are added after the frame, so they draw over it.
        deleteIcon = addIcon(delete, Gravity.TOP | Gravity.LEFT);
        topIcon = addIcon(top, Gravity.TOP | Gravity.RIGHT);
        resizeIcon = addIcon(resize, Gravity.BOTTOM | Gravity.RIGHT);
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This text is reported as tapped before deletion is requested, the same first
                // call select makes.
                listener.onTapListener(textView);
                listener.onTextDeleteTapListener();
            }
        });
        topIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises this view above its siblings in the parent.
                bringToFront();
                listener.onTextTopTapListener();
            }
        });
        // Dragging the handle down grows the text by the distance moved; dragging it up shrinks
        // it, unless the screen says the text is already small enough.
        resizeIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    select(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Unlike the text drag, lastY moves to the exact raw position, so each step
                    // changes the size by that step's distance. Example: a 40 px size dragged down
                    // 5 px becomes 45 px. Growth is never checked, and a shrink happens only when
                    // onSizeLessExceed(true) returns false.
                    float dy = event.getRawY() - lastY;
                    lastY = event.getRawY();
                    if (dy > 0 || (dy < 0 && !listener.onSizeLessExceed(true))) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + dy);
                    }
                }
                return true;
            }
        });
        // The icons exist by now, so showing them is possible.
        ShowBorderView(border);
    }

    private ImageView addIcon(int res, int gravity) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(res);
        addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return icon;
    }

    private void select(MotionEvent event) {
        listener.onTapListener(textView);
        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach to a window, so a view that is detached and re-attached is
        // reported again.
        listener.onAddViewListener(this);
    }

    public void ShowBorderView(int border) {
        // The border is drawn on the frame only, not around the icons.
        frame.setBackgroundResource(border);
        setIconsVisibility(View.VISIBLE);
    }

    public void HideBorderView() {
        frame.setBackground(null);
        // INVISIBLE keeps the icons' space, so the view's size and the text's position do not
        // change when the border is hidden.
        setIconsVisibility(View.INVISIBLE);
    }

    private void setIconsVisibility(int visibility) {
        deleteIcon.setVisibility(visibility);
        topIcon.setVisibility(visibility);
        resizeIcon.setVisibility(visibility);
    }

    public void SetTextColor(int color) {
        textView.setTextColor(color);
    }

    public void SetTextFontStyle(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void SetTextString(String text) {
        textView.setText(text);
    }

    public String getTextString() {
        return textView.getText().toString();
    }

    /**
     * The text size in pixels.
     */
    public float getTextSize() {
        return textView.getTextSize();
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams lp) {
        setLayoutParams(lp);
    }

    public void setLayoutParmasExistView(FrameLayout.LayoutParams lp, float rotation) {
        // The rotation turns the whole view, icons included, about its pivot, which is the centre
        // by default.
        setLayoutParams(lp);
        setRotation(rotation);
    }
}
