/* Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: only the members the app calls. */
package com.facebook.ads;

public class AdError {
}
