/*
 * Follows a photo from the start screen through the gallery grid and the cropper into the editor,
 * with MediaStore's authority served by Photos from two files in the cache directory. Each pixel
 * of the wide photo encodes its own coordinates, so a crop's corner pixels show exactly which
 * rectangle of the photo was cut. The screens pass the photo on through Utility_ex.pth, image and
 * bits and through the intents they start.
 */
package com.talvelin.face.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.tech.crop.view.Utility_ex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo the cropper gets is 200x100, pixel (x, y) coloured (x, 2y, 100); a 320 pixel wide
 * screen shows it 1.6 times as large.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndCropTest {
    /**
     * The device's photo list, as MediaStore's provider answers it.
     */
    public static class Photos extends ContentProvider {
        static String[] paths;

        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets all rows in array order: projection, selection and sort order are
         * ignored, so the small photo always comes first.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Same column order as MediaGalleryController's projection, which reads the columns by
            // index.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < paths.length; i++) {
                // Ids start at 1, so wide, the second row, gets id 2.
                rows.addRow(new Object[]{i + 1L, paths[i]});
            }
            return rows;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    String wide;

    @Before
    public void photos() throws IOException {
        // Without this, static state from an earlier test would carry over, for example an earlier
        // crop left in Utility_ex.bits.
        Screens.reset();
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i lies at x = i % 200 and y = i / 200 and gets colour (x, 2y, 100); for
            // example i = 2010 is (10, 10), coloured (10, 20, 100).
            pixels[i] = Color.rgb(i % 200, i / 200 * 2, 100);
        }
        wide = save("wide.png", Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888));
        // The small red photo comes first, so the grid shows it at position 0 and wide at position
        // 1.
        Photos.paths = new String[]{save("small.png", Screens.photo(90, 120, Color.RED)), wide};
    }

    static String save(String name, Bitmap photo) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colours exact, which the pixel checks after cropping need; PNG ignores
            // the quality argument.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void startAsksForPhotosAndOpensTheGallery() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        start.findViewById(R.id.start_pick).performClick();
        assertEquals(PhotoDisplayViewImage.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void galleryWithoutPhotosIsEmpty() {
        PhotoDisplayViewImage gallery = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        // No provider is registered for MediaStore here, so the gallery finds no photos and its
        // grid has no cells.
        assertEquals(0, ((GridView) gallery.findViewById(R.id.grid)).getCount());
    }

    @Test
    public void pickedPhotoIsCroppedIntoTheEditor() {
        // Registers Photos under the MediaStore authority, so the gallery's query reaches it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        PhotoDisplayViewImage gallery = Robolectric.buildActivity(PhotoDisplayViewImage.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid);
        assertEquals(2, grid.getChildCount());
        // Position 1 is the wide photo.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(wide, Utility_ex.pth);
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), Utility_ex.image);
        Intent crop = Screens.nextStarted();
        assertEquals(CroperView.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        assertEquals("gallery", crop.getStringExtra("camera"));
        assertTrue(gallery.isFinishing());

        CroperView cropper = Robolectric.buildActivity(CroperView.class, crop).setup().get();
        CroperView.Frame frame = (CroperView.Frame) cropper.findViewById(R.id.crop_frame);
        // The frame starts on the middle 80% of the photo: (20, 10)-(180, 90) in its pixels.
        RectF f = new RectF(frame.frame);
        // Moves the frame 16 screen pixels left, which is 10 photo pixels at 1.6 to 1, giving (10,
        // 10)-(170, 90).
        Screens.drag(frame, f.centerX(), f.centerY(), f.centerX() - 16, f.centerY());
        // f still holds the old frame, so f.right - 16 is the moved frame's right edge. The drag
        // pulls its bottom-right handle by (-32, -16) on the screen, (-20, -10) in the photo,
        // leaving (10, 10)-(150, 80): 140 by 70.
        Screens.drag(frame, f.right - 16, f.bottom, f.right - 48, f.bottom - 16);
        cropper.findViewById(R.id.crop_done).performClick();
        Bitmap bits = Utility_ex.bits;
        assertEquals(140, bits.getWidth());
        assertEquals(70, bits.getHeight());
        // The crop's (0, 0) is photo pixel (10, 10), coloured (10, 20, 100); its (139, 69) is
        // photo pixel (149, 79), coloured (149, 158, 100).
        assertEquals(Color.rgb(10, 20, 100), bits.getPixel(0, 0));
        assertEquals(Color.rgb(149, 158, 100), bits.getPixel(139, 69));
        Intent edit = Screens.nextStarted();
        assertTrue(cropper.isFinishing());
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, edit).setup().get();
        ImageView shown = (ImageView) editor.findViewById(R.id.imageView1);
        assertSame(bits, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void frameStaysOnThePhotoInItsPixels() {
        // Opened without an intent, so the cropper takes the path straight from the static field.
        Utility_ex.pth = wide;
        CroperView cropper = Robolectric.buildActivity(CroperView.class).setup().get();
        CroperView.Frame frame = (CroperView.Frame) cropper.findViewById(R.id.crop_frame);
        // The middle 80% of 200x100 lies 20 in from each side and 10 in from the top and bottom.
        assertEquals(new Rect(20, 10, 180, 90), frame.cropRect());
        RectF f = new RectF(frame.frame);
        // A huge move keeps the 160x80 size and stops at the photo's top-left edge.
        Screens.drag(frame, f.centerX(), f.centerY(), f.centerX() - 1000, f.centerY() - 1000);
        assertEquals(new Rect(0, 0, 160, 80), frame.cropRect());
        // Dragging the corner handle far outward grows the frame only as far as the photo's full
        // size.
        Screens.drag(frame, frame.frame.right, frame.frame.bottom, 1000, 1000);
        assertEquals(new Rect(0, 0, 200, 100), frame.cropRect());
        // The handle, 24 pixels on the screen, is as small as the frame gets: 15 photo pixels.
        Screens.drag(frame, frame.frame.right, frame.frame.bottom, -1000, -1000);
        assertEquals(new Rect(0, 0, 15, 15), frame.cropRect());
    }

    @Test
    public void editorsPhotoButtonOpensTheGalleryAgain() {
        EditorActivity editor = Screens.editor();
        editor.findViewById(R.id.BtnPickImage).performClick();
        assertEquals(PhotoDisplayViewImage.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(Utils.gallery);
    }
}
