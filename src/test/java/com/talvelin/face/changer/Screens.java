/*
 * Puts the app's static state back to a fresh start, opens the editor on a known photo, feeds
 * touch events and captures views as bitmaps. Each helper that changes the UI drains the main
 * looper afterwards, because Robolectric holds posted work until a test runs it.
 */
package com.talvelin.face.changer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.tech.crop.view.Utility_ex;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: fresh shared state, an open editor, touches and screenshots.
 */
final class Screens {
    private Screens() {
    }

    /**
     * Robolectric keeps static fields between tests; this puts back what a fresh start has.
     */
    static void reset() {
        Utils.s1 = Utils.s2 = Utils.s3 = Utils.s4 = Utils.s5 = Utils.str = null;
        // 0 is the first swatch, the one color_adapter frames on a fresh start.
        Utils.colopo = 0;
        Utils.fontname = "default";
        Utils.fontcolorcode = Color.BLACK;
        Utility_ex.bits = Utility_ex.bitmap = null;
        Utility_ex.pth = null;
        Utility_ex.image = null;
    }

    static Bitmap photo(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    static EditorActivity editor() {
        // idle() runs whatever the activity posted during setup before a test looks at it.
        EditorActivity editor = opened().get();
        idle();
        return editor;
    }

    /**
     * The editor opened on a grey 300x200 photo, as the cropper opens it.
     */
    static ActivityController<EditorActivity> opened() {
        reset();
        Utility_ex.bits = photo(300, 200, Color.GRAY);
        // Returns the controller, so a test can drive pause, resume and destroy itself.
        return Robolectric.buildActivity(EditorActivity.class).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both 0 and no meta state is set; the coordinates are
        // relative to the view that receives the event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        idle();
        return handled;
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger put down at (x0, y0), moved in two steps to (x1, y1) and lifted.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // A halfway move comes first, so the view sees two ACTION_MOVE steps; for example (0, 0)
        // to (0, 10) passes through (0, 5).
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    static Bitmap shot(View view) {
        // Throws if the view has not been laid out, because a bitmap needs a positive width and
        // height.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    static Intent nextStarted() {
        // Each call removes and returns the oldest activity start not yet taken, or null when none
        // is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
