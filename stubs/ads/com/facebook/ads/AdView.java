/* Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner is a plain view. */
public class AdView extends View implements Ad {
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
