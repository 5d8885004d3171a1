/*
 * Keeps the text, colour, font, layout params and rotation of each text so DragTextViews can be
 * rebuilt.
 */
package com.stickertext;

import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Texts of an edit, kept so the text layer can be rebuilt. textarr stays null until filled.
 */
public class IEditImageInfo {
    public ArrayList<TextInfo> textarr;

    public static class TextInfo {
        public String usertext;
        public int usercolor;
        public String userfont = "";
        /**
         * params and paramsRotation match the two arguments of
         * DragTextView.setLayoutParmasExistView.
         */
        public FrameLayout.LayoutParams params;
        public float paramsRotation;
    }
}
