/* Stand-in for the Tapjoy SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoComplete(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);
}
