/*
 * Stand-in for the offer wall ad service whose app id and secret key Constants holds, which no
 * public registry serves. No offers are fetched: the wall is an Intent naming it, which no
 * activity answers here. It answers unpaid: the currency earned at the wall is nothing unless a
 * test's own call to earn sets it, and take uses it up.
 */
package offerwall;

import android.content.Context;
import android.content.Intent;

public class OfferWall {
    public static final String ACTION_SHOW_WALL = "offerwall.SHOW_WALL";
    public static final String EXTRA_APP_ID = "offerwall.APP_ID";

    private final String appId;
    private int currency;

    public OfferWall(Context context, String appId, String secretKey) {
        this.appId = appId;
    }

    public Intent getWallIntent() {
        return new Intent(ACTION_SHOW_WALL).putExtra(EXTRA_APP_ID, appId);
    }

    public int getCurrency() {
        return currency;
    }

    public void takeCurrency(int amount) {
        currency -= amount;
    }

    /** Offers completed at the wall; only a test calls this. */
    public void earn(int amount) {
        currency += amount;
    }
}
