/*
 * Gives the library text sticker the same hideButtonAndBorder call the image stickers have, so
 * callers can treat both kinds alike.
 */
package tech.flower.sticker.view;

import android.content.Context;

import com.stickertext.DragTextView;

/**
 * A text sticker; its border and icons hide as the image stickers' do.
 */
public class StickerTextView extends DragTextView {
    public StickerTextView(Context context, String text) {
        super(context, text);
    }

    public void hideButtonAndBorder() {
        HideBorderView();
    }
}
