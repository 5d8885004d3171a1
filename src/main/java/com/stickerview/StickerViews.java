/*
 * Holds one bitmap and one matrix that maps bitmap pixels onto the view; position, scale and
 * rotation are kept only in that matrix. Drawing, hit tests and gestures all go through it: DOWN
 * picks a mode from the control under the finger, MOVE applies a translation or a scale and
 * rotation, and UP or CANCEL ends the mode. setBitmap must come before the view is sized or drawn,
 * and the listener must be set before touches, because DOWN calls it.
 */
package com.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.talvelin.face.changer.R;

/**
 * A sticker drawn over the whole view through a matrix. In edit mode it shows a border with a
 * delete control at its top-left corner, a top control at its top-right corner and a
 * resize/rotate handle at its bottom-right corner. Touches outside the bitmap and its controls are
 * left to the views below.
 */
public class StickerViews extends View {
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerViews stickerView);

        void onTop(StickerViews stickerView);
    }

    private static final int NONE = 0, DRAG = 1, RESIZE = 2;
    private final Bitmap deleteIcon, resizeIcon, topIcon;
    private final Matrix matrix = new Matrix();
    /**
     * Bitmap filtering smooths the scaled and rotated sticker, and setALPHA changes only this
     * paint, so the icons, drawn with a null paint, stay opaque.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private OperationListener listener;
    /**
     * placed stops later size changes from resetting a sticker the user has already moved.
     */
    private boolean inEdit, placed;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerViews(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        topIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The stroke is 2 density-independent pixels.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The matrix is reset here, but placement happens only in onSizeChanged, so a new bitmap
        // on a view that is already sized keeps the identity matrix until the size changes.
        matrix.reset();
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /**
     * @param alpha opacity from 0 (clear) to 1 (opaque)
     */
    public void setALPHA(float alpha) {
        // Example: 0.5 becomes round(127.5) = 128.
        paint.setAlpha(Math.round(alpha * 255));
        invalidate();
    }

    /**
     * Shows another bitmap, such as a tinted copy, in the same place, scale and angle.
     */
    public void setcolor(Bitmap bitmap) {
        // Unlike setBitmap, the matrix and placed flag are kept, so the same transform applies to
        // the new bitmap's pixel size.
        this.bitmap = bitmap;
        invalidate();
    }

    /**
     * A new sticker starts in the middle, scaled down to at most half the view when larger.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0 && h > 0) {
            // Example: a 1000x800 view and a 600x300 bitmap give min(1, 0.833, 1.333) = 0.833, so
            // the bitmap is drawn at 500x250 and moved by (250, 275). A bitmap that already fits
            // keeps scale 1.
            float scale = Math.min(1f, Math.min(w / 2f / bitmap.getWidth(), h / 2f / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
    }

    /**
     * The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] p = corners();
            // The modulo wraps the last edge back to the top-left corner, which closes the
            // outline.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            drawIcon(canvas, deleteIcon, p[0], p[1]);
            drawIcon(canvas, topIcon, p[2], p[3]);
            drawIcon(canvas, resizeIcon, p[4], p[5]);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        // The icon is centred on the mapped corner, so it follows the sticker's rotation in
        // position but is always drawn upright.
        canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
    }

    private static boolean onIcon(Bitmap icon, float x, float y, float touchX, float touchY) {
        // The hit area is the icon's upright box centred on the corner.
        return Math.abs(touchX - x) <= icon.getWidth() / 2f && Math.abs(touchY - y) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        // Mapping the touch back into bitmap pixels makes the test follow scale and rotation;
        // transparent pixels inside the bounds still count as hits.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] < bitmap.getWidth() && point[1] >= 0 && point[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The controls are checked in this order, delete, top, resize, then the body, and
                // only while inEdit. Delete and top act at DOWN and leave the mode unchanged.
                if (inEdit && onIcon(deleteIcon, p[0], p[1], x, y)) {
                    listener.onDeleteClick();
                    return true;
                }
                if (inEdit && onIcon(topIcon, p[2], p[3], x, y)) {
                    bringToFront();
                    listener.onTop(this);
                    return true;
                }
                if (inEdit && onIcon(resizeIcon, p[4], p[5], x, y)) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    // A body touch outside edit mode asks the listener to start editing and also
                    // starts a drag in the same gesture.
                    mode = DRAG;
                    if (!inEdit) {
                        listener.onEdit(this);
                    }
                } else {
                    // Returning false at DOWN passes the touch to the views below, and this view
                    // gets no more events of that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // lastX and lastY are updated after every event, so each move applies only the
                    // step since the previous event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // Scales and turns about the sticker's centre, following the handle.
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(c);
                    // Example: with the centre at (500,400), a move from (600,400) to (500,300)
                    // keeps distance 100, so the scale is 1, and turns from 0° to −90°. The scale
                    // is applied first and the rotation second, both about the centre, which stays
                    // fixed.
                    float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(degrees, c[0], c[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
