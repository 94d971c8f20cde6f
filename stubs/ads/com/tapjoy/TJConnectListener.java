/* Stand-in for the Tapjoy SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
