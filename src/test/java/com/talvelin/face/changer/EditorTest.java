/*
 * Opens the editor the way the cropper leaves it, then checks what it shows at start and that it
 * holds its wake lock only while it is in front.
 */
package com.talvelin.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.crop.view.Utility_ex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    @Test
    public void opensOnTheCroppedPhotoWithTitleFontAndAd() {
        EditorActivity editor = Screens.editor();
        FrameLayout flEditor = (FrameLayout) editor.findViewById(R.id.fl_Editor);
        // The photo is the frame's first child; stickers and the text layer come after it.
        ImageView photo = (ImageView) flEditor.getChildAt(0);
        assertEquals(R.id.imageView1, photo.getId());
        // assertSame proves the editor shows the cropper's own bitmap object, not a decoded or
        // scaled copy.
        assertSame(Utility_ex.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        Typeface title = ((TextView) editor.findViewById(R.id.main_editor_txt)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, title);
        ViewGroup ad = (ViewGroup) editor.findViewById(R.id.native_container);
        // The native ad is inflated into its container as exactly one child view.
        assertEquals(1, ad.getChildCount());
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void keepsTheScreenBrightOnlyWhileShown() {
        ActivityController<EditorActivity> editor = Screens.opened();
        // The lock is fetched only once, so the checks after resume show the activity takes this
        // same lock again rather than creating another.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        editor.pause();
        assertFalse(lock.isHeld());
        editor.resume();
        assertTrue(lock.isHeld());
        // A full teardown must also leave the lock released.
        editor.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }
}
