/* Stand-in for the Tapjoy SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class Tapjoy {
    private static final Set<Activity> sessionActivities = new HashSet<>();

    /** Connects at once. */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        listener.onConnectSuccess();
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void onActivityStart(Activity activity) {
        sessionActivities.add(activity);
    }

    public static void onActivityStop(Activity activity) {
        sessionActivities.remove(activity);
    }

    /** The activities that have started a session and not stopped it yet. */
    public static Set<Activity> getSessionActivities() {
        return sessionActivities;
    }
}
