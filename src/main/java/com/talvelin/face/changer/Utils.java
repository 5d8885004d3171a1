/*
 * Static fields carry choices and objects from one screen to the next: a picker writes here, and
 * the editor reads the value once the picker's result arrives. Being static, every value lasts
 * until something overwrites it, across activities and, under Robolectric, across tests, so
 * Screens.reset puts back the ones the tests rely on.
 */
package com.talvelin.face.changer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

import tech.flower.sticker.view.StickerImageView;
import tech.flower.sticker.view.StickerTextView;

/**
 * State shared between the screens. The sticker pickers leave their choice here for the editor.
 */
public class Utils {
    public static ArrayList<StickerImageView> Stricker_list = new ArrayList<StickerImageView>();
    public static ArrayList<StickerTextView> Stricker_text_list = new ArrayList<StickerTextView>();
    public static ArrayList<Integer> seekbar_progress = new ArrayList<Integer>();
    public static int view_id, positions, pos, colopo, fono;
    public static String SelectedTattooName;
    /**
     * File names chosen in FlowerViewAct22, one slot per folder: Beard, Hairstyle, Mustace,
     * Sunglasses, Turban.
     */
    public static String s1, s2, s3, s4, s5;
    /**
     * Asset path of the text sticker chosen in StickerviewAct.
     */
    public static String str;
    public static String savedtxt;
    public static String fontname = "default";
    /**
     * Deleting a text sticker sets this back to black, as TextLayerTest checks.
     */
    public static int fontcolorcode = Color.BLACK;
    public static boolean textadded, gallery;
    public static Bitmap bm;
}
