/*
 * Covers the editor's exits: saving the composed picture through the interstitial step into
 * SaveActivity, and the leave dialog with its three answers.
 */
package com.talvelin.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLeaveTest {
    @Test
    public void saveWritesTheEditedPhotoAndShowsWhere() {
        EditorActivity editor = Screens.editor();
        View flEditor = editor.findViewById(R.id.fl_Editor);
        // Adds the blue square quick sticker, so the saved file has a known colour at its centre.
        editor.findViewById(R.id.i33).performClick();
        // Runs any work the click posted, so the sticker is in place before the save.
        Screens.idle();
        editor.findViewById(R.id.btnSave).performClick();
        // The interstitial step shows this toast, and the save screen starts after it.
        assertEquals("Test interstitial ad", ShadowToast.getTextOfLatestToast());
        Intent next = Screens.nextStarted();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        String said = ((TextView) save.findViewById(R.id.save_path)).getText().toString();
        assertTrue(said, said.startsWith("Saved to ") && said.contains("/Face Changer/"));
        // The text after the "Saved to " prefix is the file path.
        Bitmap saved = BitmapFactory.decodeFile(said.substring("Saved to ".length()));
        // The saved image has fl_Editor's exact size, not the 300x200 of the source photo, so it
        // is a capture of that frame.
        assertEquals(flEditor.getWidth(), saved.getWidth());
        assertEquals(flEditor.getHeight(), saved.getHeight());
        // (160, 131) is the centre of the frame and the middle of the new square.
        assertEquals(StickerTest.BLUE, saved.getPixel(160, 131));
    }

    @Test
    public void leavingAsksInADialogWithAds() {
        EditorActivity editor = Screens.editor();
        // Back and btnBack open the same dialog; n11 closes it and leaves the editor open.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog has its own banner and native ad slots, and both are filled.
        assertEquals("Test banner ad", ((TextView) dialog.findViewById(R.id.adView)).getText().toString());
        ViewGroup ad = (ViewGroup) dialog.findViewById(R.id.native_container);
        assertEquals("Test Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        dialog.findViewById(R.id.n11).performClick();
        assertFalse(dialog.isShowing());

        editor.findViewById(R.id.btnBack).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // noo opens a store listing in another app instead of leaving the editor.
        dialog.findViewById(R.id.noo).performClick();
        Intent store = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", store.getDataString());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.btnBack).performClick();
        // yess goes back to the start screen and finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        assertEquals(StartActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
