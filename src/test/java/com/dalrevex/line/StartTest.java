/*
 * Starts MainActivity through GameHost and runs 30 frames. It then expects the title screen,
 * looping background music, loaded button art and a signed-in Play Games state.
 */
package com.dalrevex.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrevex.line.screens.TitleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's start command: MainActivity starts the game and shows the title. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTitleWithMusicAndArt() {
        GameHost host = new GameHost();
        host.frames(30);

        // The log and the current screen are printed so that a failed start can be traced.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("Screen up: " + host.screen().getClass().getSimpleName());

        assertTrue(host.screen() instanceof TitleScreen);
        assertTrue(Sounds.bgMusic.isPlaying());
        assertTrue(Sounds.bgMusic.isLooping());
        assertNotNull(Art.buttons[9][0].getTexture());
        // Regions in the first row of button art are expected to be 256 pixels wide.
        assertEquals(256, Art.buttons[0][0].getRegionWidth());
        assertTrue(host.activity.getSignedInGPGS());
    }
}
