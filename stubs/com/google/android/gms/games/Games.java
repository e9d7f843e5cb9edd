/*
 * Stand-in for Google Play Games' Games entry point, which no public registry serves. Scores and
 * unlocked achievements are kept on the GoogleApiClient they were sent through; the leaderboard
 * and achievement screens are Intents naming what was asked for, which no activity answers here.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static final class LeaderboardsApi {
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            // Keeps the last score sent, whereas a real leaderboard keeps the player's best.
            apiClient.scores.put(leaderboardId, score);
        }

        public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }

    public static final class AchievementsApi {
        public void unlock(GoogleApiClient apiClient, String achievementId) {
            apiClient.achievements.add(achievementId);
        }

        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }
}
