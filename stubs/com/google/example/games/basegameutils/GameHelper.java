/*
 * Stand-in for the Play Games sample's GameHelper (BaseGameUtils), which no public registry
 * serves. No account or server is involved: a sign-in that the user asks for succeeds at once and
 * tells the listener. As with the real helper, the activity's onStop disconnects, onStart
 * reconnects once the user has signed in, and a result of RESULT_RECONNECT_REQUIRED from a Play
 * Games screen (the user signed out there) disconnects.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean connectOnStart;

    public GameHelper(Activity activity, int requestedClients) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void enableDebugLog(boolean enabled) {
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        connectOnStart = true;
        apiClient.connect();
        // Tells the listener inside the call; the real helper reports sign-in later, after
        // connecting.
        listener.onSignInSucceeded();
    }

    public void onStart(Activity activity) {
        if (connectOnStart) {
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (responseCode == RESULT_RECONNECT_REQUIRED) {
            connectOnStart = false;
            apiClient.disconnect();
        }
    }
}
