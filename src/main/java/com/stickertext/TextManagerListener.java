/*
 * Lists the callbacks a DragTextView makes into the screen holding it, for taps, drags, deletion,
 * raising and the shrink limit.
 */
package com.stickertext;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a DragTextView tells the screen that holds it. The screen's context must implement it.
 */
public interface TextManagerListener {
    /**
     * Called from onAttachedToWindow, so a re-attached view is reported again.
     */
    void onAddViewListener(DragTextView tv);

    /**
     * @param view the tapped text view, two levels below its DragTextView
     */
    void onTapListener(View view);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextDeleteTapListener();

    void onTextTopTapListener();

    /**
     * The dragged text asks for these params; the screen applies them.
     */
    void onLayoutParamsTvModified(FrameLayout.LayoutParams lp);

    /**
     * Asked before the text shrinks; true stops the shrink.
     */
    boolean onSizeLessExceed(boolean movingup);
}
