/* Stand-in for the InMobi SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
