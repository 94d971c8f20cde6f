/* Stand-in for the InMobi SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

/** A banner is a plain view. */
public class InMobiBanner extends View {
    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdEventListener listener) {
    }

    public void load() {
    }
}
