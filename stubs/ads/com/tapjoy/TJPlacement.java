/* Stand-in for the Tapjoy SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.tapjoy;

/** Content is ready as soon as it is asked for; shown content is dismissed by the user at once. */
public class TJPlacement {
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
