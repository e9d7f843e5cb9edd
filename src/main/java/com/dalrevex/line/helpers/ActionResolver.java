/*
 * Platform services the shared game code calls through LineGame.actionResolver: toasts and
 * confirmations, ads and offer walls, coin changes, sharing, and the GPGS sign-in, score
 * submission, leaderboard and achievement calls.
 */
package com.dalrevex.line.helpers;

public interface ActionResolver {
    void showToast(String message);
    void showConfirm(String title, String message, IConfirmer confirmer);
    void showOfferWall();
    void updateCoins();
    void spendCoins(int coins);
    void awardCoins(int coins);
    void loadAd();
    void showInterstitialAd();
    void loginGPGS();
    void submitScoreGPGS(int score);
    void unlockAchievementGPGS(int achievement, int distance);
    boolean getSignedInGPGS();
    void share(String subject, String message);
    void getSingleRunLeaderboardGPGS();
    void getCumulativeLeaderboardGPGS();
    void submitCumulativeScoreGPGS(int distance);
    void getAchievementsGPGS();
}
