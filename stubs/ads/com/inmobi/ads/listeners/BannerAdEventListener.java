/* Stand-in for the InMobi SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.inmobi.ads.listeners;

public abstract class BannerAdEventListener {
}
