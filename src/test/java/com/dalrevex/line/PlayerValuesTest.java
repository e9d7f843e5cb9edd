/*
 * Checks the static fields of PlayerValues. A fresh start has no coins, dot size 1, zero distances
 * and only level 0 of the 15 unlocked. save() writes these fields to the "Dalrevex_Lines" shared
 * preferences, and load() reads back every field that was changed.
 */
package com.dalrevex.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved player values over libGDX Preferences. */
@RunWith(RobolectricTestRunner.class)
public class PlayerValuesTest {

    @Test
    public void defaultsThenASaveAndLoadRoundTrip() {
        // GameHost is started first so that libGDX and its preferences exist before PlayerValues
        // is read.
        GameHost host = new GameHost();
        assertEquals(0, PlayerValues.coins);
        assertEquals(1, PlayerValues.dotSize);
        assertEquals(0, PlayerValues.farthestDistance);
        assertEquals(0, PlayerValues.totalDistance);
        assertTrue(PlayerValues.levelsUnlocked.get(0));
        for (int i = 1; i < 15; i++) assertFalse(PlayerValues.levelsUnlocked.get(i));

        PlayerValues.coins = 1234;
        PlayerValues.dotSize = 7;
        PlayerValues.farthestDistance = 50;
        PlayerValues.totalDistance = 60;
        PlayerValues.levelsUnlocked.put(14, true);
        PlayerValues.save();
        // Reads the Android preferences directly, which shows that save() reached storage and not
        // only the fields.
        assertEquals(1234, host.activity.getSharedPreferences("Dalrevex_Lines", Context.MODE_PRIVATE).getInt("coins", 0));

        // Every field is reset before load(), so the checks below can only pass if load() restores
        // them.
        PlayerValues.coins = 0;
        PlayerValues.dotSize = 1;
        PlayerValues.farthestDistance = 0;
        PlayerValues.totalDistance = 0;
        PlayerValues.levelsUnlocked.put(14, false);
        PlayerValues.load();
        assertEquals(1234, PlayerValues.coins);
        assertEquals(7, PlayerValues.dotSize);
        assertEquals(50, PlayerValues.farthestDistance);
        assertEquals(60, PlayerValues.totalDistance);
        assertTrue(PlayerValues.levelsUnlocked.get(14));
    }
}
