/*
 * Drives the menu screens through GameHost, tapping in game coordinates where the screens draw
 * their buttons. Static helpers reach level select with a chosen coin balance, play and crash
 * level 1, answer the latest alert dialog, and read the next activity started for a result;
 * PlayGamesTest also uses the first two. The tests cover the title buttons, level-select purchases
 * and their limits, the end-screen buttons after a run, and the leaderboard buttons on the high
 * score screen.
 */
package com.dalrevex.line.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalrevex.gameoflines.R;
import com.dalrevex.line.GameHost;
import com.dalrevex.line.PlayerValues;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The menu screens, tapped where they draw their buttons. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /** From the title, with the given coins saved: Play, then the wait before level select takes touches. */
    public static LevelSelectScreen toLevelSelect(GameHost host, int coins) {
        // Two frames bring the title up before Play at (250, 280) is tapped. The 30 frames after
        // the tap are the wait before level select takes touches.
        host.frames(2);
        // The coins are saved here, so they become the balance that purchases on level select work
        // from.
        PlayerValues.coins = coins;
        PlayerValues.save();
        host.tap(250, 280);
        host.frames(30);
        return (LevelSelectScreen) host.screen();
    }

    /** From level select at level 1: a run that keeps the dot still, then leaves the corridor and waits. */
    public static GameScreen crash(GameHost host, int ticks) {
        // Tapping (160, 320) on level select starts the current level, which is level 1 at the
        // start.
        host.tap(160, 320);
        GameScreen game = (GameScreen) host.screen();
        // Holding at (160, 96) keeps the dot still for the given number of frames, so ticks
        // controls how long the run lasts and how far it goes.
        host.touch(MotionEvent.ACTION_DOWN, 160, 96);
        host.frames(ticks);
        // Dragging to (20, 100) leaves the corridor. The 55 frames after the release are the wait
        // before the end screen takes touches.
        host.touch(MotionEvent.ACTION_MOVE, 20, 100);
        host.frames(1);
        host.touch(MotionEvent.ACTION_UP, 20, 100);
        host.frames(55);
        return game;
    }

    /**
     * Clicks a button on the latest dialog and returns its message, so callers can check the
     * prompt. The looper is idled so that the click's callback has run before the caller goes on.
     */
    public static String answerDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    /**
     * Asserts the request code of the next activity started for a result and returns its intent,
     * so the caller can check the action or the extras.
     */
    static Intent nextStarted(GameHost host, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void titleButtonsOpenTheirScreens() {
        GameHost host = new GameHost();
        host.frames(2);
        // On the title, (250, 160) opens achievements with code 101 and (250, 220) opens high
        // scores. On that screen (250, 170) goes back, and (250, 100) on the title finishes the
        // activity.
        host.tap(250, 160);
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, nextStarted(host, 101).getAction());
        host.tap(250, 220);
        assertTrue(host.screen() instanceof HighScoreScreen);
        host.tap(250, 170);
        assertTrue(host.screen() instanceof TitleScreen);
        host.tap(250, 100);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void levelSelectUnlocksALevelAndStartsIt() {
        GameHost host = new GameHost();
        // With 2000 coins, the right arrow at (300, 300) moves to index 1. Unlocking costs 1663,
        // which leaves 2000 - 1663 = 337.
        LevelSelectScreen select = toLevelSelect(host, 2000);
        host.tap(300, 300);
        assertEquals(1, select.currentIndex);
        host.tap(160, 320);
        assertEquals("Unlock this level for 1663 coins?", answerDialog(DialogInterface.BUTTON_POSITIVE));
        // One frame lets the answer take effect, and load() then shows what was saved.
        host.frames(1);
        PlayerValues.load();
        assertEquals(337, PlayerValues.coins);
        assertTrue(PlayerValues.levelsUnlocked.get(1));
        // After the wait, moving right once more and playing is expected to start level number 1.
        host.frames(30);
        host.tap(300, 300);
        host.tap(160, 320);
        assertEquals(1, ((GameScreen) host.screen()).level.getLevelNumber());
    }

    @Test
    public void levelSelectRefusesWhatIsNotPaidFor() {
        GameHost host = new GameHost();
        // 1662 is one coin short of 1663, so the unlock is refused with a toast, and answering no
        // changes nothing. The dot upgrade at 4697 is refused as well, so nothing is saved and
        // level select stays up.
        toLevelSelect(host, 1662);
        host.tap(300, 300);
        host.tap(160, 320);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("You don't have enough coins", ShadowToast.getTextOfLatestToast());
        host.tap(160, 320);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        host.tap(250, 75);
        assertEquals("Upgrade to smaller Dot size for 4697 coins?", answerDialog(DialogInterface.BUTTON_POSITIVE));
        host.frames(1);
        PlayerValues.load();
        assertEquals(1662, PlayerValues.coins);
        assertFalse(PlayerValues.levelsUnlocked.get(1));
        assertEquals(1, PlayerValues.dotSize);
        assertTrue(host.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void levelSelectStopsAtTheEnds() {
        GameHost host = new GameHost();
        LevelSelectScreen select = toLevelSelect(host, 5000);
        // The left arrow at index 0 stays at 0, and 16 taps on the right arrow stop at 14, the
        // last of 15 levels.
        host.tap(30, 300);
        assertEquals(0, select.currentIndex);
        for (int i = 0; i < 16; i++) host.tap(300, 300);
        assertEquals(14, select.currentIndex);

        // With 5000 coins the upgrade gives dot size 2 and leaves 303, since 5000 - 4697 = 303.
        host.tap(250, 75);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        host.frames(1);
        PlayerValues.load();
        assertEquals(2, PlayerValues.dotSize);
        assertEquals(303, PlayerValues.coins);

        // A saved dot size of 30 counts as fully upgraded, so even with no coins the button only
        // shows the toast. The back key returns to the title first.
        PlayerValues.dotSize = 30;
        PlayerValues.save();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen() instanceof TitleScreen);
        toLevelSelect(host, 0);
        host.tap(250, 75);
        assertEquals("You've already purchased all Dot upgrades", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endScreenButtonsAfterARun() {
        GameHost host = new GameHost();
        toLevelSelect(host, 0);
        // A 120-tick run gives a score above 0, and (160, 300) then moves on to the end screen.
        // Its share button at (250, 230) must put that score in the text.
        crash(host, 120);
        host.tap(160, 300);
        EndGameScreen end = (EndGameScreen) host.screen();
        assertTrue(end.score > 0);
        host.tap(250, 230);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just traveled " + end.score + " meters"));
        // (250, 290) starts a new run. Back from the end screen goes to level select, which then
        // needs its 30-frame wait before the next crash.
        host.tap(250, 290);
        assertTrue(host.screen() instanceof GameScreen);
        crash(host, 1);
        host.tap(160, 300);
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.screen() instanceof LevelSelectScreen);
        host.frames(30);
        crash(host, 1);
        host.tap(160, 300);
        // (250, 170) on the end screen opens high scores, and the same spot there goes back to the
        // title.
        host.tap(250, 170);
        assertTrue(host.screen() instanceof HighScoreScreen);
        host.tap(250, 170);
        assertTrue(host.screen() instanceof TitleScreen);
    }

    @Test
    public void highScoreButtonsOpenTheLeaderboards() {
        GameHost host = new GameHost();
        host.frames(2);
        // From the title, (250, 220) opens high scores. There, (250, 290) and (250, 230) open the
        // single-run and cumulative leaderboards with request code 100, and (250, 170) goes back.
        host.tap(250, 220);
        host.tap(250, 290);
        Intent single = nextStarted(host, 100);
        assertEquals(host.activity.getString(R.string.leaderboard_single_run_distance), single.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        host.tap(250, 230);
        Intent cumulative = nextStarted(host, 100);
        assertEquals(host.activity.getString(R.string.leaderboard_cumulative_distance), cumulative.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        host.tap(250, 170);
        assertTrue(host.screen() instanceof TitleScreen);
    }
}
