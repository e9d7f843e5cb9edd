/*
 * Tests Input on its own. Each key in the binding table must set and then clear its one slot of
 * the 64-entry buttons array, and a key that is bound to nothing must leave that array untouched.
 * update() copies buttons into oldButtons, so a press only shows in oldButtons one update later. A
 * touch delivered through GameHost must press the region under it, and touchUp must release every
 * button.
 */
package com.dalrevex.line;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Keys and touch regions mapped to the buttons array. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {

    @Test
    public void keysMapToButtonsAndAnUnboundKeyChangesNothing() {
        Input input = new Input();
        // Each pair is a libGDX key code and the buttons index it drives; every direction has two
        // keys, and ESCAPE has two as well.
        int[][] bindings = { { Keys.DPAD_UP, Input.UP }, { Keys.W, Input.UP }, { Keys.DPAD_LEFT, Input.LEFT },
                { Keys.A, Input.LEFT }, { Keys.DPAD_DOWN, Input.DOWN }, { Keys.S, Input.DOWN },
                { Keys.DPAD_RIGHT, Input.RIGHT }, { Keys.D, Input.RIGHT }, { Keys.SPACE, Input.JUMP },
                { Keys.CONTROL_RIGHT, Input.ATTACK }, { Keys.ESCAPE, Input.ESCAPE }, { Keys.MENU, Input.ESCAPE } };
        for (int[] binding : bindings) {
            input.keyDown(binding[0]);
            assertTrue(input.buttons[binding[1]]);
            input.keyUp(binding[0]);
            assertFalse(input.buttons[binding[1]]);
        }
        // X is in no pair, so the array must still be all false after X is pressed.
        input.keyDown(Keys.X);
        assertArrayEquals(new boolean[64], input.buttons);
    }

    @Test
    public void updateKeepsOldButtonsATickBehindAndTouchesPressRegions() {
        GameHost host = new GameHost();
        Input input = new Input();
        input.keyDown(Keys.W);
        assertFalse(input.oldButtons[Input.UP]);
        // oldButtons only takes the current buttons on update(), so UP stays false there until
        // this call.
        input.update();
        assertTrue(input.oldButtons[Input.UP]);
        input.keyUp(Keys.W);
        input.update();
        assertFalse(input.oldButtons[Input.UP]);

        input.keyDown(Keys.SPACE);
        // The touch reaches libGDX only when a frame runs, so frames(1) must come before update()
        // reads it; the point (20, 60) is expected to press LEFT.
        host.touch(MotionEvent.ACTION_DOWN, 20, 60);
        host.frames(1);
        input.update();
        assertTrue(input.buttons[Input.LEFT]);
        // Releasing at a different point still clears every slot, including the JUMP that SPACE
        // set above.
        input.touchUp(20, 420, 0, 0);
        assertArrayEquals(new boolean[64], input.buttons);
    }
}
