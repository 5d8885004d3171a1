/*
 * Adapts the library image sticker to transparency given in 0–255 steps and adds a call that
 * leaves edit mode.
 */
package tech.flower.sticker.view;

import android.content.Context;

import com.stickerview.StickerViews;

/**
 * An image sticker driven by a 0–255 transparency value, as Utils.seekbar_progress holds it.
 */
public class StickerImageView extends StickerViews {
    public StickerImageView(Context context) {
        super(context);
    }

    public void setTransparency(int alpha) {
        // Float division: 255 maps to 1.0, 128 to about 0.5 and 0 to 0.
        setALPHA(alpha / 255f);
    }

    public void hideButtonAndBorder() {
        setInEdit(false);
    }
}
