/*
 * Takes MainActivity through pause, stop, restart and resume and checks that the music and the
 * Play Games sign-in follow each step. One frame after resume must reload the art, so the white
 * circle region is then a different object. A reconnect-required result signs the player out.
 */
package com.dalrevex.line;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The activity's lifecycle reaches the game and GameHelper. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void pauseStopStartAndResume() throws InterruptedException {
        GameHost host = new GameHost();
        host.frames(2);
        // Kept so that it can be compared by identity after the resume.
        TextureRegion art = Art.whiteCircle;

        host.pause();
        assertFalse(Sounds.bgMusic.isPlaying());
        host.controller.stop();
        assertFalse(host.activity.getSignedInGPGS());
        host.controller.restart();
        assertTrue(host.activity.getSignedInGPGS());
        host.controller.resume();
        host.frames(1);
        assertTrue(Sounds.bgMusic.isPlaying());
        assertNotSame(art, Art.whiteCircle);

        // 101 is the request code the achievements screen is started with in MenuScreensTest.
        host.activity.onActivityResult(101, GameHelper.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(host.activity.getSignedInGPGS());
    }
}
