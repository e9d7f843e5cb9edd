/*
 * Stand-in for Google Play services' GoogleApiClient, which no public registry serves. It only
 * holds the connection state and what was sent through it to Play Games (see Games), so that
 * both can be read back; nothing leaves the device.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    private boolean connected;
    /** Last score submitted to each leaderboard id. */
    public final Map<String, Long> scores = new HashMap<String, Long>();
    /** Ids of the achievements unlocked. */
    public final Set<String> achievements = new HashSet<String>();

    public void connect() {
        // Connected at once; the real client connects asynchronously.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
