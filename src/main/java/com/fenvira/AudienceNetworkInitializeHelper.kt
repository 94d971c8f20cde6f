package com.fenvira

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

class AudienceNetworkInitializeHelper {
    companion object {
        /**
         * Starts the Audience Network SDK; App calls it once, when the process starts.
         */
        fun initialize(context: Context) {
            AudienceNetworkAds.initialize(context)
        }
    }
}
