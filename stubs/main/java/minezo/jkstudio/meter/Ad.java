package minezo.jkstudio.meter;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the interstitial ad service, which is not rebuilt here. It shows no ad: each ad
 * asked for is only written to the log, under the tag "Ad".
 */
public class Ad {

    private final Activity activity;

    public Ad(Activity activity) {
        this.activity = activity;
    }

    /** Asks for an interstitial ad: logs that one was asked for, and shows nothing. */
    public void intest() {
        Log.i("Ad", "interstitial ad asked for by " + activity.getLocalClassName());
    }
}
