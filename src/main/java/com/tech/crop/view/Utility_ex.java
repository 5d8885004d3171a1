/*
 * All four fields are static, so each keeps its value until a screen overwrites it; Screens.reset
 * clears them between tests.
 */
package com.tech.crop.view;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Hands the photo between the screens: the picked file (pth, image), the cropped part (bits) and
 * the editor's capture for saving (bitmap).
 */
public class Utility_ex {
    public static Bitmap bitmap, bits;
    public static String pth;
    public static Uri image;
}
