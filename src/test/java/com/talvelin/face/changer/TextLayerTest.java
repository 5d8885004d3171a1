/*
 * Adds two text stickers through EditorActivity.add_text, then checks selecting, deleting,
 * dragging and resizing them inside the text layer, which is fl_Editor's second child.
 */
package com.talvelin.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stickertext.DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextLayerTest {
    EditorActivity editor;
    FrameLayout layer;

    @Before
    public void open() {
        editor = Screens.editor();
        layer = (FrameLayout) ((FrameLayout) editor.findViewById(R.id.fl_Editor)).getChildAt(1);
        // Each call adds one DragTextView to the layer in call order, so "Hello" is at index 0.
        editor.add_text("Hello");
        editor.add_text("World");
        Screens.idle();
    }

    DragTextView text(int index) {
        return (DragTextView) layer.getChildAt(index);
    }

    /**
     * The text view inside the bordered frame, and the frame's icons: delete, top, resize.
     */
    static View part(DragTextView text, int index) {
        // Index 0 reaches into the frame that carries the border; indexes 1 to 3 are the text
        // sticker's own children.
        return index == 0 ? ((FrameLayout) text.getChildAt(0)).getChildAt(0) : text.getChildAt(index);
    }

    @Test
    public void tappingSelectsAndDeleteRemovesOnlyThatText() {
        assertEquals(2, layer.getChildCount());
        assertEquals("Hello", ((TextView) part(text(0), 0)).getText().toString());
        Screens.tap(part(text(0), 0), 2, 2);
        assertSame(editor.selectview, text(0));
        // The selected text's frame gets a background as its border; the other text's frame has
        // none, and its delete icon is hidden.
        assertNotNull(((View) part(text(0), 0).getParent()).getBackground());
        assertNull(((View) part(text(1), 0).getParent()).getBackground());
        assertEquals(View.INVISIBLE, part(text(1), 1).getVisibility());
        Utils.fontcolorcode = Color.RED;
        // performClick works even on the invisible icon, and deleting sets the font colour back to
        // black.
        part(text(1), 1).performClick();
        assertEquals(1, layer.getChildCount());
        assertEquals("Hello", text(0).getTextString());
        assertEquals(Color.BLACK, Utils.fontcolorcode);
    }

    @Test
    public void draggingMovesTheTextByTheFingersPath() {
        FrameLayout.LayoutParams before = (FrameLayout.LayoutParams) text(0).getLayoutParams();
        // The finger moves 30 right and 20 down, and the margins follow by the same amounts.
        Screens.drag(part(text(0), 0), 5, 5, 35, 25);
        FrameLayout.LayoutParams after = (FrameLayout.LayoutParams) text(0).getLayoutParams();
        assertEquals(before.leftMargin + 30, after.leftMargin);
        assertEquals(before.topMargin + 20, after.topMargin);
        assertSame(editor.selectview, text(0));
    }

    @Test
    public void handleGrowsTheTextAndStopsShrinkingBelow24() {
        View handle = part(text(0), 3);
        assertEquals(24f, text(0).getTextSize(), 0);
        // The text size follows the handle's vertical travel: 10 down gives 24 + 10 = 34.
        Screens.drag(handle, 0, 0, 0, 10);
        assertEquals(34f, text(0).getTextSize(), 0);
        // 20 up gives 34 - 20 = 14.
        Screens.drag(handle, 0, 30, 0, 10);
        assertEquals(14f, text(0).getTextSize(), 0);
        // Another 20 up would give -6; the step is refused and the size stays 14.
        Screens.drag(handle, 0, 30, 0, 10);
        assertEquals(14f, text(0).getTextSize(), 0);
    }
}
