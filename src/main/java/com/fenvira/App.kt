/*
 * Starts the Audience Network SDK and installs MultiDex for the app, and holds process-wide state
 * shared across classes: the package entry, link list and an ad counter.
 */
package com.fenvira

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

import java.util.ArrayList

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Initialize the Audience Network SDK
        AudienceNetworkInitializeHelper.initialize(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {

        /**
         * These defaults stay in place until ApiCall.list parses a non-empty "packages" array.
         */
        var packages: Adp = Adp("",0,"com.fenvira",1,2,"","","","",0,1,0f)
        var link:ArrayList<Link> = ArrayList()
        var adCounter: Int = 0
    }
}
