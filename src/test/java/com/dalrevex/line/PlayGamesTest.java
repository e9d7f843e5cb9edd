package com.dalrevex.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrevex.gameoflines.R;
import com.dalrevex.line.screens.MenuScreensTest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** Play Games and the interstitial through MainActivity, with the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    @Test
    public void everyTierAtOrBelowTheDistanceOfLevels1To15() {
        GameHost host = new GameHost();
        MainActivity activity = host.activity;
        // Level 4 at 60000 meters must unlock exactly these three ids, one for each tier whose
        // distance is 60000 or less.
        activity.unlockAchievementGPGS(4, 60000);
        assertEquals(new HashSet<>(Arrays.asList(
                activity.getString(R.string.achievement_reach_1000_meters_in_green_1_beginner),
                activity.getString(R.string.achievement_reach_10000_meters_in_green_1_intermediate),
                activity.getString(R.string.achievement_reach_50000_meters_in_green_1_expert))),
                host.playGames().achievements);

        // The set is emptied so that the next calls are judged on their own.
        host.playGames().achievements.clear();
        // 999 meters is below the 1000 tier, and levels 0 and 16 fall outside 1 to 15, so none of
        // these three calls may unlock anything.
        activity.unlockAchievementGPGS(15, 999);
        activity.unlockAchievementGPGS(0, 100000);
        activity.unlockAchievementGPGS(16, 100000);
        assertTrue(host.playGames().achievements.isEmpty());
        // The same distance on level 15, which is in range, is expected to unlock four
        // achievements.
        activity.unlockAchievementGPGS(15, 100000);
        assertEquals(4, host.playGames().achievements.size());
    }

    @Test
    public void signedOutEveryCallDoesNothing() {
        GameHost host = new GameHost();
        MainActivity activity = host.activity;
        // Request code 100 with reconnect-required signs out here, just as 101 does in
        // LifecycleTest.
        activity.onActivityResult(100, GameHelper.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(activity.getSignedInGPGS());

        activity.submitScoreGPGS(10);
        activity.submitCumulativeScoreGPGS(20);
        activity.unlockAchievementGPGS(1, 5000);
        activity.getAchievementsGPGS();
        activity.getSingleRunLeaderboardGPGS();
        activity.getCumulativeLeaderboardGPGS();
        GoogleApiClient playGames = host.playGames();
        assertTrue(playGames.scores.isEmpty());
        assertTrue(playGames.achievements.isEmpty());
        // While signed out, the show calls must start no activity either.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.loginGPGS();
        assertTrue(activity.getSignedInGPGS());
    }

    @Test
    public void aRunLoadsTheInterstitialAndTheEndScreenShowsIt() {
        GameHost host = new GameHost();
        assertFalse(host.activity.ad.isLoaded());
        // Reaching level select with no coins and then crashing after a one-tick run loads the ad.
        // Tapping (160, 300) on the end screen shows it, and the loaded flag goes back to false.
        MenuScreensTest.toLevelSelect(host, 0);
        MenuScreensTest.crash(host, 1);
        assertTrue(host.activity.ad.isLoaded());
        host.tap(160, 300);
        assertFalse(host.activity.ad.isLoaded());
    }
}
