/* Stand-in for the InMobi SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

/** Every request loads at once; showing the ad displays it and the user dismisses it at once. */
public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onAdReceived(this);
        listener.onAdLoadSucceeded(this);
    }

    public void show() {
        listener.onAdWillDisplay(this);
        listener.onAdDisplayed(this);
        listener.onAdDismissed(this);
    }
}
