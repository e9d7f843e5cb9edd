/*
 * Hosts the game in an Android activity and acts as its bridge to platform features. onCreate
 * builds a Play Games sign-in helper, an interstitial ad and an offer wall, then starts the game
 * with this activity as its handle. Lifecycle callbacks and activity results are forwarded to the
 * sign-in helper so its connection follows the activity. Calls that touch views, dialogs or ads
 * are posted to the UI thread with runOnUiThread. Coin changes go through PlayerValues, which
 * saves after each change, and leaderboard or achievement calls check sign-in first and do nothing
 * when signed out.
 */
package com.dalrevex.line;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.dalrevex.gameoflines.R;
import com.dalrevex.line.helpers.ActionResolver;
import com.dalrevex.line.helpers.IConfirmer;

import offerwall.OfferWall;

public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener, ActionResolver {

	/**
	 * Created before super.onCreate and set up right after it; every Play Games call below goes
	 * through its API client and is skipped unless it reports signed in.
	 */
	GameHelper gameHelper;
	/**
	 * A single interstitial, loaded by loadAd and shown by showInterstitialAd once a load has
	 * finished.
	 */
	InterstitialAd ad;
	/**
	 * Source of the coin balance that updateCoins moves into PlayerValues.
	 */
	OfferWall offerWall;
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		// Must run before initialize installs the game's view, since window features cannot be
		// requested once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		super.onCreate(savedInstanceState);
		// Setup registers this activity as the helper's listener and has to be done before onStart
		// forwards to the helper.
		gameHelper.setup(this);
		gameHelper.enableDebugLog(true);
		
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Keeps the screen awake while the game runs.
		cfg.useWakelock = true;
		
		ad = new InterstitialAd(this);
		ad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		// Built before the game starts so that updateCoins and showOfferWall find it ready.
		offerWall = new OfferWall(this, Constants.tapJoyAppID, Constants.tapJoySecretKey);
		
		// Starts the game last, after every field it can reach through this activity is set; the
		// activity itself is the handle the game calls back into.
		initialize(new LineGame(this), cfg);
		
	}
	
	protected void onStart() {
		super.onStart();
		// The Play Games connection follows the visible lifecycle: it is started here and stopped
		// in onStop.
		gameHelper.onStart(this);
	}
	
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	public void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// Sign-in resolution and the achievement and leaderboard screens (request codes 101 and
		// 100) return here; the helper gets every result so a sign-in flow can finish.
		gameHelper.onActivityResult(request, response, data);
	}
	
	@Override
	public void share(String title, String text) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The chooser lets the user pick the target app; title becomes the subject and text the
		// body.
		startActivity(Intent.createChooser(shareIntent, "Share..."));
	}

	@Override
	public void loadAd() {
		// Ad calls are posted to the UI thread because callers may be on the game's rendering
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A fresh default request is built on every call.
				AdRequest adRequest = new AdRequest.Builder()
						.build();
				ad.loadAd(adRequest);	
			}
			
		});
	}

	@Override
	public void showInterstitialAd() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// If no ad has loaded yet, nothing is shown and no new load starts, so callers
				// must call loadAd beforehand.
				if (ad.isLoaded()) {
					ad.show();
				}
			}
			
		});
	}

	@Override
	public void showOfferWall() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The wall's activity is started from the UI thread, like the dialogs and toasts.
				startActivity(offerWall.getWallIntent());
			}
			
		});
	}

	/**
	 * Dialogs must be built on the UI thread. Exactly one of confirmer.yes or confirmer.no runs;
	 * dismissing the dialog with back or a tap outside it counts as no.
	 */
	@Override
	public void showConfirm(final String title, final String message, final IConfirmer confirmer) {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				new AlertDialog.Builder(MainActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(title).setMessage(message)
					.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							confirmer.yes();
						}
					})
					.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							confirmer.no();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							confirmer.no();
						}
					})
					.show();
			}
			
		});
		
		
	}

	/**
	 * Both sign-in callbacks are empty: other methods ask gameHelper.isSignedIn each time rather
	 * than tracking the state here.
	 */
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}

	@Override
	public void updateCoins() {
		// Moves the whole offer-wall balance into the local coins. Example: a balance of 40 adds
		// 40 coins and saves, then takes 40 from the wall so the same coins are not awarded twice;
		// a balance of 0 or less changes nothing.
		int amount = offerWall.getCurrency();
		if (amount > 0) {
			awardCoins(amount);
			offerWall.takeCurrency(amount);
		}
	}

	@Override
	public void awardCoins(int amount) {
		// Every change is saved at once, and save writes all player values, not only coins.
		PlayerValues.coins += amount;
		PlayerValues.save();
	}

	@Override
	public void spendCoins(int amount) {
		// Subtracts without checking the balance, so the caller decides whether amount is
		// affordable; this is saved at once like awardCoins.
		PlayerValues.coins -= amount;
		PlayerValues.save();
	}

	@Override
	public boolean getSignedInGPGS() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void loginGPGS() {
		try {
			// Starts the interactive sign-in flow; its outcome arrives through onActivityResult
			// and the listener callbacks.
			gameHelper.beginUserInitiatedSignIn();
		} catch (Exception e) {
			// Failures are logged and swallowed, so the game sees no error and can poll
			// getSignedInGPGS instead.
			log("MainActivity (Android)", e.toString());
		}
		
		
	}

	@Override
	public void submitScoreGPGS(int score) {
		// Scores are dropped, not queued, while signed out.
		if (gameHelper.isSignedIn()) {
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_single_run_distance), score);
		}
	}

	@Override
	public void submitCumulativeScoreGPGS(int score) {
		if (gameHelper.isSignedIn()) {
			// The score is sent as given; this method does no summing of its own.
			Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_cumulative_distance), score);
		}
	}

	@Override
	public void unlockAchievementGPGS(final int levelNumber, final int distance) {
		// Sign-in is checked on the calling thread, then the unlocks run on the UI thread.
		if (getSignedInGPGS()) {
		    runOnUiThread(new Runnable() {
		        public void run() {
		        	unlockAchievement(levelNumber, distance);
		        }
		    });

		}
		
	}

	@Override
	public void getAchievementsGPGS() {
		if (getSignedInGPGS()) {
			// Request code 101 marks the achievements screen; its result is handed to gameHelper
			// in onActivityResult.
			startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()),101);
		}
		
	}

	@Override
	public void getSingleRunLeaderboardGPGS() {
		if (getSignedInGPGS()) {
			// Both leaderboard screens share request code 100.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_single_run_distance)),
					100);
		}
		
	}

	@Override
	public void getCumulativeLeaderboardGPGS() {
		if (getSignedInGPGS()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_cumulative_distance)),
					100);
		}
		
	}

	/**
	 * Each level from 1 to 15 has four tiers at 1000, 10000, 50000 and 100000, and every tier the
	 * distance reaches is unlocked again on each call. Example: level 5 with distance 60000
	 * unlocks its 1000, 10000 and 50000 achievements but not 100000. A distance below 1000, or a
	 * level outside 1 to 15, unlocks nothing.
	 */
	private void unlockAchievement(int levelNumber, int distance) {
		// Blue
		switch (levelNumber) {
		case 1:
			// The higher tiers sit inside this check, so they are only reached when distance is at
			// least 1000.
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_blue_1_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_blue_1_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_blue_1_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_blue_1_professional));
				}
			}
			
			break;
			
		case 2:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_blue_2_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_blue_2_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_blue_2_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_blue_2_professional));
				}
			}
			
			break;
		
		case 3:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_blue_3_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_blue_3_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_blue_3_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_blue_3_professional));
				}
			}
			
			break;
			
		// Levels 4 to 6 use the green achievements, 7 to 9 red, 10 to 12 cyan and 13 to 15 black,
		// three levels per color as with blue.
		case 4:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_green_1_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_green_1_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_green_1_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_green_1_professional));
				}
			}
			
			break;
			
		case 5:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_green_2_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_green_2_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_green_2_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_green_2_professional));
				}
			}
			
			break;
			
		case 6:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_green_3_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_green_3_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_green_3_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_green_3_professional));
				}
			}
			
			break;
			
		case 7:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_red_1_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_red_1_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_red_1_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_red_1_professional));
				}
			}
			
			break;
			
		case 8:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_red_2_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_red_2_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_red_2_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_red_2_professional));
				}
			}
			
			break;
			
		case 9:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_red_3_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_red_3_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_red_3_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_red_3_professional));
				}
			}
			
			break;
			
		case 10:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_cyan_1_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_cyan_1_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_cyan_1_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_cyan_1_professional));
				}
			}
			
			break;
			
		case 11:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_cyan_2_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_cyan_2_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_cyan_2_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_cyan_2_professional));
				}
			}
			
			break;
			
		case 12:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_cyan_3_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_cyan_3_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_cyan_3_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_cyan_3_professional));
				}
			}
			
			break;
			
		case 13:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_black_1_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_black_1_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_black_1_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_black_1_professional));
				}
			}
			
			break;
			
		case 14:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_black_2_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_black_2_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_black_2_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_black_2_professional));
				}
			}
			
			break;
			
		case 15:
			if (distance>=1000) {
				Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_1000_meters_in_black_3_beginner));
				
				if (distance >= 10000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_10000_meters_in_black_3_intermediate));
				}
				
				if (distance >= 50000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_50000_meters_in_black_3_expert));
				}
				
				if (distance >= 100000) {
					Games.Achievements.unlock(gameHelper.getApiClient(), getString(R.string.achievement_reach_100000_meters_in_black_3_professional));
				}
			}
			
			break;
		}
		
	}

	@Override
	public void showToast(final String text) {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A short toast, built on the UI thread because Toast needs a thread with a
				// looper.
				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
			}
			
		});
	}

	
}
