/*
 * Tests the UI controls directly in game coordinates; GameHost is started only so that libGDX and
 * the art exist. An ImageButton highlights on press and runs its Event only on a release inside
 * it. A Listview scrolls when dragged, within the height of its rows, and a tap runs the row under
 * it. A Textbox edits with backspace and shows or hides the soft keyboard as a touch lands inside
 * or outside it.
 */
package com.dalrevex.line.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The controls the screens are built from, in game coordinates. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * An Event that counts how many times it has run, so the tests can tell whether a click or a
     * row fired.
     */
    static class Count extends Event {
        int runs;

        @Override
        public void execute() {
            runs++;
        }
    }

    @Test
    public void buttonsClickOnReleaseInsideUnlessDisabled() {
        new GameHost();
        Count clicks = new Count();
        // A 140 by 40 button placed at (180, 260); the release at (320, 300) further down lies on
        // its far corner and still counts as inside.
        ImageButton button = new ImageButton(140, 40, new Vector2(180, 260), Art.buttons[0][0], clicks);

        assertTrue(button.touchDown(200, 270));
        assertEquals(button.getFocusColor(), button.getColor());
        // A release outside cancels the press: the colour goes back to the main colour and no
        // click runs.
        assertFalse(button.touchUp(10, 10));
        assertEquals(button.getMainColor(), button.getColor());
        // The earlier press must not have counted as a click, since only a release can fire one.
        assertEquals(0, clicks.runs);
        assertTrue(button.touchUp(320, 300));
        assertEquals(1, clicks.runs);

        // Once the button is disabled, both press and release are refused and the count stays at
        // 1.
        button.setDisabled(true);
        assertFalse(button.touchDown(200, 270));
        assertFalse(button.touchUp(200, 270));
        assertEquals(1, clicks.runs);
    }

    @Test
    public void listviewScrollsWithinItsRowsAndTapsSelectTheRowUnderThem() {
        new GameHost();
        // A 90-high view holding four 45-high rows, 180 in all, so scrolling can only go from 0 to
        // 90.
        Listview<Button> list = new Listview<Button>(100, 90, new Vector2(0, 0));
        Count[] rows = new Count[4];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Count();
            list.add(new Button(100, 45, new Vector2(), "row " + i, rows[i]));
        }

        // Each drag from y 10 to 80 adds 70. Two of them would reach 140, but the position stops
        // at 90, which is 180 minus 90.
        list.touchDown(50, 10);
        list.touchDragged(50, 80);
        list.touchDown(50, 10);
        list.touchDragged(50, 80);
        assertEquals(90, list.listPosition, 0);
        // A release that ends a drag selects nothing.
        assertFalse(list.touchUp(50, 80));
        // A drag of 89 followed by one more unit takes the position back down to 0. The drag of 89
        // after that cannot push it below 0.
        list.touchDown(50, 89);
        list.touchDragged(50, 0);
        list.touchDragged(50, -1);
        list.touchDown(50, 89);
        list.touchDragged(50, 0);
        assertEquals(0, list.listPosition, 0);

        // After scrolling by 20, a tap at y 20 is expected to select row 1 and run its event once.
        list.touchDown(50, 0);
        list.touchDragged(50, 20);
        list.touchDown(50, 20);
        assertTrue(list.touchUp(50, 20));
        assertEquals(1, list.selectedItem);
        assertEquals(1, rows[1].runs);

        // With only one 45-high row left in a 90-high view, the tap at y 20 must miss every row,
        // so selectedItem becomes -1. A drag must not scroll, since the content is shorter than
        // the view.
        list.remove(3);
        list.remove(2);
        list.remove(1);
        list.touchDown(50, 20);
        assertFalse(list.touchUp(50, 20));
        assertEquals(-1, list.selectedItem);
        list.touchDown(50, 10);
        list.touchDragged(50, 80);
        assertEquals(0, list.listPosition, 0);

        // A list placed at y 100 maps taps relative to its own position, so y 170 is expected to
        // hit its single row.
        Listview<Button> lower = new Listview<Button>(100, 90, new Vector2(0, 100));
        lower.add(new Button(100, 45, new Vector2(), "row 0", rows[0]));
        lower.touchDown(50, 170);
        assertTrue(lower.touchUp(50, 170));
        assertEquals(1, rows[0].runs);
    }

    @Test
    public void textboxTypesDeletesAndShowsTheKeyboard() {
        GameHost host = new GameHost();
        Textbox box = new Textbox(100, 30, new Vector2(10, 10));
        box.keyTyped('o');
        box.keyTyped('k');
        // Char 8 is backspace: it removes the last character, and further backspaces on an empty
        // box leave it empty.
        box.keyTyped((char) 8);
        assertEquals("o", box.stringBuilder.toString());
        box.keyTyped((char) 8);
        box.keyTyped((char) 8);
        assertEquals("", box.stringBuilder.toString());

        InputMethodManager keyboard = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A touch inside returns true and brings up the keyboard, and a touch outside returns
        // false and hides it. Each keyboard state is checked only after the main looper has been
        // idled.
        assertTrue(box.touchDown(20, 20));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(box.touchDown(200, 200));
        ShadowLooper.idleMainLooper();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
