/*
 * Checks for an active network off the main thread and hands the result to a Consumer. The init
 * block calls execute, so constructing an instance starts the check. doInBackground reports false
 * when ConnectivityManager has no active network info, and onPostExecute delivers the Boolean on
 * the UI thread.
 */
package com.fenvira

import android.content.Context
import android.net.ConnectivityManager
import android.os.AsyncTask
import java.io.IOException

class InternetCheck(private val mConsumer: Consumer,
        private val context: Context) : AsyncTask<Void, Void, Boolean>() {

    init {
        execute()
    }

    override fun doInBackground(vararg voids: Void): Boolean? {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (cm!!.activeNetworkInfo == null) {
                return false
            }
            return true
        } catch (e: IOException) {
            return false
        }

    }

    override fun onPostExecute(internet: Boolean?) {
        mConsumer.accept(internet)
    }

    interface Consumer {
        fun accept(internet: Boolean?)
    }
}
