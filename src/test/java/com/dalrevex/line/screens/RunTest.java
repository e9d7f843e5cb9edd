/*
 * Plays runs end to end through GameHost under Robolectric: the level select helpers open a
 * GameScreen, then steer, hitWall and release send touch events one frame at a time. The tests
 * then check GameScreen state, the banked PlayerValues (read back with load) and the scores and
 * achievements held by the Play Games stub. Each test builds its own GameHost.
 */
package com.dalrevex.line.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.dalrevex.gameoflines.R;
import com.dalrevex.line.GameHost;
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.entities.EntityFactory;
import com.dalrevex.line.world.Tile;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A run, from level select to the end screen. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    /** Holds the dot at screen height 96 and keeps it over empty tiles as the corridor scrolls. */
    static void steer(GameHost host, GameScreen game, int ticks) {
        float x = 160;
        host.touch(MotionEvent.ACTION_DOWN, x, 96);
        for (int i = 0; i < ticks; i++) {
            // Turns screen height 96 into a tile row from the camera's y, and adding 8 before
            // dividing rounds to the nearest row. With the camera at 240 this gives 104 / 16 =
            // 6.5, so row 6; with the camera 160 higher it gives 264 / 16 = 16.5, so row 16.
            int row = (int) ((96 + game.camera.position.y - 240 + 8) / 16);
            int column = (int) (x / 16);
            // Tries right before left at each distance up to 19, so a tie goes right; if nothing
            // in reach is open, the column is kept.
            for (int d = 0; d < 20; d++) {
                if (open(game, column + d, row)) { column += d; break; }
                if (open(game, column - d, row)) { column -= d; break; }
            }
            // Touches two pixels into the column, e.g. column 10 gives x 162, so x / 16 gives that
            // same column back on the next tick.
            x = column * 16 + 2;
            host.touch(MotionEvent.ACTION_MOVE, x, 96);
            host.frames(1);
        }
    }

    /**
     * A column is open only when it is Empty from one row below the dot's row to two rows above,
     * four tiles in all, which leaves room as the corridor scrolls.
     */
    private static boolean open(GameScreen game, int column, int row) {
        for (int r = row - 1; r <= row + 2; r++) {
            if (game.level.getTile(column, r) != Tile.Empty) return false;
        }
        return true;
    }

    /** Moves the held dot onto a solid tile of its row. */
    static void hitWall(GameHost host, GameScreen game) {
        // Takes the row from the dot itself, not from the camera as steer does, and moves onto the
        // leftmost Solid tile in that row.
        int row = (int) (game.guy.getPosition().y / 16);
        int column = 0;
        while (game.level.getTile(column, row) != Tile.Solid) column++;
        host.touch(MotionEvent.ACTION_MOVE, column * 16 + 2, 96);
        host.frames(1);
    }

    static void release(GameHost host) {
        host.touch(MotionEvent.ACTION_UP, 0, 0);
        host.frames(1);
    }

    static GameScreen startLevel(GameHost host, int index) {
        for (int i = 0; i < index; i++) host.tap(300, 300);
        host.tap(160, 320);
        return (GameScreen) host.screen();
    }

    @Test
    public void aRunScrollsPausesResumesAndBanksAtTheEnd() {
        GameHost host = new GameHost();
        MenuScreensTest.toLevelSelect(host, 0);
        GameScreen game = startLevel(host, 0);
        steer(host, game, 300);
        assertEquals(GameScreen.GameState.Playing, game.currentState);
        assertTrue(game.runValue > 20);
        assertTrue(game.level.getMaxY() >= game.guy.getPosition().y / 16 + 30);

        release(host);
        assertEquals(GameScreen.GameState.Paused, game.currentState);
        host.touch(MotionEvent.ACTION_DOWN, game.guy.getPosition().x, 96);
        host.frames(1);
        assertEquals(GameScreen.GameState.Playing, game.currentState);
        hitWall(host, game);
        assertEquals(GameScreen.GameState.LoseLife, game.currentState);
        release(host);
        host.frames(55);
        int run = game.runValue;
        host.tap(160, 300);

        assertEquals(run, ((EndGameScreen) host.screen()).score);
        // toLevelSelect set coins to 0, so coins equal to run means level 0 pays one coin per unit
        // banked.
        PlayerValues.load();
        assertEquals(run, PlayerValues.coins);
        assertEquals(run, PlayerValues.totalDistance);
        assertEquals(run, PlayerValues.farthestDistance);
        String single = host.activity.getString(R.string.leaderboard_single_run_distance);
        String cumulative = host.activity.getString(R.string.leaderboard_cumulative_distance);
        assertEquals(Long.valueOf(run), host.playGames().scores.get(single));
        assertEquals(Long.valueOf(run), host.playGames().scores.get(cumulative));
    }

    @Test
    public void theMenuBarBanksAPausedRunAtTheLevelsRateAndKeepsTheFarthest() {
        GameHost host = new GameHost();
        host.frames(2);
        PlayerValues.levelsUnlocked.put(4, true);
        PlayerValues.totalDistance = 7;
        PlayerValues.farthestDistance = 100000;
        MenuScreensTest.toLevelSelect(host, 3);
        GameScreen game = startLevel(host, 4);
        steer(host, game, 120);
        release(host);
        int run = game.runValue;
        assertTrue(run > 0);
        // Level index 4 pays 5 coins per unit: a run of 40 leaves 3 + 200 = 203 coins and a total
        // of 47, while farthest stays 100000 because the run is shorter.
        host.tap(200, 445);

        assertTrue(host.screen() instanceof TitleScreen);
        PlayerValues.load();
        assertEquals(3 + run * 5, PlayerValues.coins);
        assertEquals(7 + run, PlayerValues.totalDistance);
        assertEquals(100000, PlayerValues.farthestDistance);
    }

    @Test
    public void aPausedRunResumesOnlyOnTheDotAndAnEntityEndsIt() {
        GameHost host = new GameHost();
        MenuScreensTest.toLevelSelect(host, 0);
        GameScreen game = startLevel(host, 0);
        host.frames(2);
        host.tap(300, 300);
        assertEquals(GameScreen.GameState.Paused, game.currentState);

        steer(host, game, 5);
        assertEquals(GameScreen.GameState.Playing, game.currentState);
        Vector2 dot = game.guy.getPosition();
        // A Seeker placed on a copy of the dot's position ends the run within one frame.
        game.level.addEntity(0, 0, EntityFactory.getInstance().getEntity(EntityFactory.EntityType.Seeker, dot.cpy(), game.level));
        host.frames(1);
        assertEquals(GameScreen.GameState.LoseLife, game.currentState);
    }

    @Test
    public void passing1000MetresUnlocksThatTierOnce() {
        GameHost host = new GameHost();
        MenuScreensTest.toLevelSelect(host, 0);
        GameScreen game = startLevel(host, 0);
        host.frames(2);
        // Jumps the camera 6000 above its start without steering; three frames later only the
        // first tier's achievement has been sent and the index is 1.
        game.camera.position.y = 240 + 6000;
        host.frames(3);

        assertEquals(1, game.currentAchievementIndex);
        Set<String> unlocked = host.playGames().achievements;
        assertEquals(1, unlocked.size());
        assertTrue(unlocked.contains(host.activity.getString(R.string.achievement_reach_1000_meters_in_blue_1_beginner)));
    }
}
