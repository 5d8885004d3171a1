/*
 * Reuses the sticker picker with the single TextSticker folder, and keeps the full
 * "TextSticker/name" path rather than the name alone.
 */
package com.talvelin.face.changer;

/**
 * The text-sticker picker: the images of assets' TextSticker folder. A choice leaves its asset
 * path in Utils.str.
 */
public class StickerviewAct extends FlowerViewAct22 {
    @Override
    String[] folders() {
        return new String[]{"TextSticker"};
    }

    @Override
    void choose(String path) {
        Utils.str = path;
    }
}
