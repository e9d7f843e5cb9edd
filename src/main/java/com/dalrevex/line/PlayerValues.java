/*
 * Holds the player's progress in static fields shared across the game and copies it to and from a
 * libgdx Preferences store; load fills the fields, and save writes them all and flushes.
 */
package com.dalrevex.line;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

public class PlayerValues {
	public static int coins = 0;
	public static int LivesRemainingMax = 5;
	/**
	 * Lives are not written to the store, so they start at 5 with each new process.
	 */
	public static int LivesRemaining = 5;
	/**
	 * Keys 0 to 14 map to stored keys level_1 to level_15; load fills all 15 entries, which save
	 * reads back.
	 */
	public static Map<Integer,Boolean> levelsUnlocked = new HashMap<Integer,Boolean>();
	public static int farthestDistance = 0;
	public static int totalDistance = 0;
	public static int dotSize = 1;
	private static final String saveFile ="Dalrevex_Lines";
	public static final int dotSizeMAX = 31;
	
	public static void save() {
		Preferences prefs = Gdx.app.getPreferences(saveFile);
		prefs.putInteger("coins", coins);
		Gdx.app.log("PlayerValues","Saved coins: "+coins);
		for(int i=0;i<15;i++){
			prefs.putBoolean("level_"+(i+1), levelsUnlocked.get(i));
		}	
		prefs.putInteger("total_distance", totalDistance);
		prefs.putInteger("farthest_distance", farthestDistance);
		prefs.putInteger("dotSize", dotSize);
		prefs.flush();
	}
	
	public static void load() {
		Preferences prefs = Gdx.app.getPreferences(saveFile);
		coins = prefs.getInteger("coins", 0);
		for(int i=0;i<15;i++){
			// When nothing is stored, only the first level defaults to unlocked.
			levelsUnlocked.put(i, prefs.getBoolean("level_"+(i+1),i==0));
		}
		farthestDistance = prefs.getInteger("farthest_distance",0);
		totalDistance = prefs.getInteger("total_distance", 0);
		dotSize = prefs.getInteger("dotSize", 1);
	}
}
