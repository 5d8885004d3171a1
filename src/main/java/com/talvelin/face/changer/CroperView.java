/*
 * Decodes the chosen photo to fit the screen, hands it to the Frame view, and on Done crops the
 * framed part into Utility_ex.bits and opens EditorActivity. Frame keeps three things: a matrix
 * that fits the image into the view, the image's on-screen bounds, and the crop frame in view
 * coordinates. cropRect maps the frame back into image pixels. frame.image must be set before
 * layout, because onSizeChanged and onDraw read it.
 */
package com.talvelin.face.changer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.tech.crop.view.Utility_ex;

/**
 * Shows the photo at Utility_ex.pth with a crop frame. Done puts the framed part into
 * Utility_ex.bits and opens the editor.
 */
public class CroperView extends Activity {
    public static final String IMAGE_PATH = "image-path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croper);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final Frame frame = (Frame) findViewById(R.id.crop_frame);
        // Because the photo is decoded at screen scale, the crop holds screen-scale pixels rather
        // than the file's full resolution.
        frame.image = decodeToFit(Utility_ex.pth, dm.widthPixels, dm.heightPixels);
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Rect r = frame.cropRect();
                // The rectangle already lies within the decoded image.
                Utility_ex.bits = Bitmap.createBitmap(frame.image, r.left, r.top, r.width(), r.height());
                startActivity(new Intent(CroperView.this, EditorActivity.class));
                // Finishing removes the cropper from the back stack, so Back from the editor does
                // not return here.
                finish();
            }
        });
    }

    /**
     * Decodes the file, halving it as often as needed to fit within width x height.
     */
    static Bitmap decodeToFit(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // Example: a 4000x3000 file for a 1080x1920 screen goes from scale 1 to 2 (2000 > 1080) to
        // 4 (1000 and 750 fit), and the loop stops at 4. The loop yields a power of two, which
        // inSampleSize honours.
        while (options.outWidth / scale > width || options.outHeight / scale > height) {
            scale *= 2;
        }
        // Fresh options clear inJustDecodeBounds, so this pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The image, fitted to the view and centred, under a frame. Dragging inside the frame moves
     * it; dragging its bottom-right handle resizes it. The frame stays on the image.
     */
    public static class Frame extends View {
        private static final int NONE = 0, MOVE = 1, RESIZE = 2;
        Bitmap image;
        /**
         * Maps image pixels to the view.
         */
        private final Matrix matrix = new Matrix();
        /**
         * The image's bounds on the view, which the frame must stay within.
         */
        private final RectF shown = new RectF();
        final RectF frame = new RectF();
        private final Paint paint = new Paint();
        private final float handle;
        private int mode;
        private float lastX, lastY;

        public Frame(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The handle is 24 density-independent pixels, and it is also the smallest frame size.
            handle = 24 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(handle / 8);
            paint.setColor(Color.YELLOW);
        }

        /**
         * Fits the image and starts the frame at its middle 80%.
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Example: a 1080x1500 view and a 1000x750 image give scale min(1.08, 2) = 1.08, an
            // 1080x810 area moved down 345 px, and a frame inset 108 px and 81 px on each side.
            float scale = Math.min((float) w / image.getWidth(), (float) h / image.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - image.getWidth() * scale) / 2, (h - image.getHeight() * scale) / 2);
            shown.set(0, 0, image.getWidth(), image.getHeight());
            matrix.mapRect(shown);
            frame.set(shown);
            // This runs on every size change and resets any frame the user set.
            frame.inset(shown.width() / 10, shown.height() / 10);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(image, matrix, null);
            canvas.drawRect(frame, paint);
            canvas.drawRect(frame.right - handle, frame.bottom - handle, frame.right, frame.bottom, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The handle is tested first, within handle distance of the corner on either
                    // side, so it also catches touches just outside the frame.
                    if (Math.abs(x - frame.right) < handle && Math.abs(y - frame.bottom) < handle) {
                        mode = RESIZE;
                    } else if (frame.contains(x, y)) {
                        mode = MOVE;
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MOVE) {
                        // Each step is clamped so no edge crosses shown. Example: with frame.left
                        // at 120 and shown.left at 100, a −50 drag moves only −20.
                        frame.offset(Math.max(shown.left - frame.left, Math.min(shown.right - frame.right, x - lastX)),
                                Math.max(shown.top - frame.top, Math.min(shown.bottom - frame.bottom, y - lastY)));
                    } else if (mode == RESIZE) {
                        // The right and bottom edges stay at least one handle from left and top
                        // and never pass shown, so the frame cannot invert.
                        frame.right = Math.max(frame.left + handle, Math.min(shown.right, frame.right + x - lastX));
                        frame.bottom = Math.max(frame.top + handle, Math.min(shown.bottom, frame.bottom + y - lastY));
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /**
         * The frame in image pixels, kept within the image.
         */
        Rect cropRect() {
            // Inverting the fit matrix turns view coordinates back into image pixels.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            RectF inImage = new RectF(frame);
            inverse.mapRect(inImage);
            Rect r = new Rect();
            // round takes the nearest whole pixels, and intersect trims any rounding spill past
            // the image's edges.
            inImage.round(r);
            r.intersect(0, 0, image.getWidth(), image.getHeight());
            return r;
        }
    }
}
