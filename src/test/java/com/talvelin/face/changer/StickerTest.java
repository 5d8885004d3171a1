/*
 * Drives the editor's image stickers through button clicks, picker round trips and touches on
 * fl_Editor, then reads screenshot pixels and the editor's BitArray of sticker sources. The photo
 * and the text layer are fl_Editor's first two children, so stickers start at index 2 and each
 * later sticker is drawn over the earlier ones. The worked coordinates come from the centre (160,
 * 131) and the 120x120 starting square.
 */
package com.talvelin.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;

import com.stickerview.StickerViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's 320x262 fl_Editor shows a new 120x120 sticker at (100, 71)-(220, 191).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /**
     * The colours the stickers draw, read back from screenshots; DELETE_RED is the colour of the
     * delete control.
     */
    static final int RED = 0xffe53935, BLUE = 0xff1e88e5, DELETE_RED = 0xffd32f2f;
    EditorActivity editor;
    FrameLayout flEditor;

    @Before
    public void open() {
        editor = Screens.editor();
        flEditor = (FrameLayout) editor.findViewById(R.id.fl_Editor);
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // Drains the looper, so anything the click posted has run before the test looks.
        Screens.idle();
    }

    int pixel(int x, int y) {
        return Screens.shot(flEditor).getPixel(x, y);
    }

    @Test
    public void quickStickersAddTheirDrawings() {
        int[] buttons = {R.id.i22, R.id.i33, R.id.i44, R.id.i55, R.id.i66};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // Each button adds exactly one sticker, placed above the earlier ones, with the first
            // at index 2.
            assertEquals(3 + i, flEditor.getChildCount());
            assertTrue(flEditor.getChildAt(2 + i) instanceof StickerViews);
        }
        // The centre pixel comes from i66's sticker, added last and drawn on top.
        assertEquals(0xff43a047, pixel(160, 131));
        assertEquals(5, editor.BitArray.size());
    }

    /**
     * Opens the picker from the editor, picks grid cell position there and hands the result back.
     */
    void pick(int button, Class<? extends Activity> picker, int requestCode, int position) {
        click(button);
        // The picker must be started for a result, with the editor's request code for that picker.
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        assertEquals(requestCode, asked.requestCode);
        Activity screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The result carries no data, because the picker left its choice in the Utils statics for
        // the editor to read.
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, null);
        Screens.idle();
    }

    @Test
    public void stickerPickerChoicesComeBackAsStickers() {
        pick(R.id.i11, FlowerViewAct22.class, editor.TATTOO_CODE, 0);
        assertEquals(3, flEditor.getChildCount());
        assertEquals("", Utils.s1);
        // btntatto gets its listener when the window gains focus, which Robolectric does not send.
        editor.onWindowFocusChanged(true);
        pick(R.id.btntatto, FlowerViewAct22.class, editor.TATTOO_CODE, 6);
        assertEquals(4, flEditor.getChildCount());
        assertEquals(0xff000000, pixel(160, 131));
        // Each picked image sticker adds one source bitmap, two in all.
        assertEquals(2, editor.BitArray.size());
    }

    @Test
    public void textStickerChoiceComesBackAsSticker() {
        pick(R.id.btntext, StickerviewAct.class, editor.TATTOO_CODE_TEXT, 1);
        assertEquals(3, flEditor.getChildCount());
        assertEquals(0xffffeb3b, pixel(110, 131));
    }

    @Test
    public void opacityNeedsAStickerAndFadesIt() {
        View slider = editor.findViewById(R.id.sliderview);
        click(R.id.btnTrans);
        assertEquals("Please Select Sticker!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, slider.getVisibility());
        click(R.id.i22);
        click(R.id.btnTrans);
        assertEquals(View.VISIBLE, slider.getVisibility());
        ((SeekBar) editor.findViewById(R.id.slider_view_seek_bar)).setProgress(40);
        int faded = pixel(160, 131);
        assertNotEquals(RED, faded);
        assertTrue(Color.red(faded) < Color.red(RED) && Color.green(faded) > Color.green(RED));
    }

    @Test
    public void colourSwatchTintsTheStickerAndKeepsItsSource() {
        View colors = editor.findViewById(R.id.color_list);
        click(R.id.Btncolor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.colorView).getVisibility());
        // Swatch cells are 48 pixels wide, so x = 5 * 48 + 24 = 264 is the middle of cell 5.
        Screens.tap(colors, 5 * 48 + 24, 24);
        assertEquals("Please Select Sticker from Sticker Style List!", ShadowToast.getTextOfLatestToast());
        click(R.id.i22);
        Screens.tap(colors, 5 * 48 + 24, 24);
        assertEquals(5, Utils.colopo);
        // Red (229, 57, 53) under #2095f2 keeps 32, 149 and 242 parts of 255 of each channel, plus 1 blue.
        assertEquals(Color.rgb(29, 33, 51), pixel(160, 131));
        // The tint changes only the displayed sticker; its source in BitArray keeps the plain red
        // at its centre (60, 60).
        assertEquals(RED, editor.BitArray.get(0).getPixel(60, 60));
        // Dragging the row 200 pixels scrolls it without picking; a tap then picks what is under it.
        Screens.drag(colors, 300, 24, 100, 24);
        assertEquals(5, Utils.colopo);
        // After the 200 pixel scroll, x = 16 lies at 216 in the row, and 216 / 48 = 4.5 falls
        // inside cell 4.
        Screens.tap(colors, 16, 24);
        assertEquals(4, Utils.colopo);
    }

    @Test
    public void draggingMovesAndTheHandleScalesAndTurns() {
        click(R.id.i33);
        assertNotEquals(BLUE, pixel(240, 131));
        // (220, 191) is the square's bottom-right handle, at (60, 60), about 84.85, from the
        // centre. Dragging it to (250, 221) makes that distance 127.28, a 1.5 scale at the same 45
        // degrees, so the square grows to 180x180 over (70, 41)-(250, 221).
        Screens.drag(flEditor, 220, 191, 250, 221);
        assertEquals(BLUE, pixel(240, 131));
        assertEquals(BLUE, pixel(230, 201));
        // 260 lies beyond the grown square's right edge at 250.
        assertNotEquals(BLUE, pixel(260, 131));
        // The handle, 127.28 from the centre, turned from 45 to 90 degrees: the square stands on a corner.
        Screens.drag(flEditor, 250, 221, 160, 131 + 127.28f);
        // A diamond with half-diagonal 127.28 around (160, 131) covers a point when |dx| + |dy| is
        // at most 127.28: (260, 131) gives 100 and is covered, while (230, 201) gives 140 and is
        // not.
        assertEquals(BLUE, pixel(260, 131));
        assertNotEquals(BLUE, pixel(230, 201));
        // The drag from the centre moves the diamond 100 to the left, so it is centred on (60,
        // 131): (60, 150) gives 19 and is covered, while (200, 131) gives 140 and is not.
        Screens.drag(flEditor, 160, 131, 60, 131);
        assertEquals(BLUE, pixel(60, 150));
        assertNotEquals(BLUE, pixel(200, 131));
    }

    void tap(float x, float y) {
        Screens.tap(flEditor, x, y);
    }

    @Test
    public void touchesOutsideGoBelowAndControlsActOnTheTouchedSticker() {
        click(R.id.i22);
        click(R.id.i33);
        // The red circle from i22, lying under the blue square from i33.
        View circle = flEditor.getChildAt(2);
        // The selected sticker's delete control is drawn beside its top-left corner (100, 71).
        assertEquals(DELETE_RED, pixel(85, 71));
        // A tap on bare photo clears the selection and hides the controls.
        tap(5, 5);
        assertNotEquals(DELETE_RED, pixel(85, 71));
        // Only the top sticker, the square, moves: 130 to the right, which takes its delete
        // control to (215, 71).
        Screens.drag(flEditor, 160, 131, 290, 131);
        assertEquals(DELETE_RED, pixel(215, 71));
        // The square is off the red circle now; touching the circle selects it, its top control
        // raises it and its delete control removes it with its source.
        tap(160, 131);
        assertEquals(DELETE_RED, pixel(85, 71));
        // (220, 71) is the circle's top-right corner, where its top control raises the circle to
        // the last index.
        tap(220, 71);
        assertSame(circle, flEditor.getChildAt(3));
        // The circle's delete control at (100, 71) removes the view and its source, leaving only
        // the square's blue source.
        tap(100, 71);
        assertEquals(3, flEditor.getChildCount());
        assertNull(circle.getParent());
        assertEquals(1, editor.BitArray.size());
        assertEquals(BLUE, editor.BitArray.get(0).getPixel(60, 60));
        // The deleted circle was the selected sticker, so a swatch now asks for one.
        click(R.id.Btncolor);
        Screens.tap(editor.findViewById(R.id.color_list), 24, 24);
        assertEquals("Please Select Sticker!", ShadowToast.getTextOfLatestToast());
    }
}
