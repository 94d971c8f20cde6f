/*
 * Checks the start-up wiring. The Application must be App, the Audience Network SDK must be
 * initialized by the time a test runs, and the launcher must open SplashActivity. Each screen must
 * inflate the views that other tests look up. Connection dialogs must use the app's font.
 */
package com.fenvira

import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AudienceNetworkAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AppStartTest : AppTest() {
    @Test
    fun hostStartsAppAndLauncherAndScreensOpen() {
        assertTrue(app is App)
        // isInitialized returns a static flag that is set only by initialize, so true means
        // initialize ran during process start-up.
        assertTrue(AudienceNetworkAds.isInitialized(app))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val choose = Robolectric.buildActivity(ChooseActivity::class.java).setup().get()
        for (id in listOf(R.id.freespin, R.id.rateapp, R.id.shareapp, R.id.privacypolicy, R.id.banner_container)) {
            assertNotNull(choose.findViewById<LinearLayout>(id))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(main.findViewById<RecyclerView>(R.id.rvNumbers)!!.layoutManager)
        assertNotNull(main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))
        val web = Robolectric.buildActivity(StandardWebView::class.java).setup().get()
        assertNotNull(web.findViewById<WebView>(R.id.webview))

        // Methods is built with the activity alone. The dialog's message text must carry the
        // kohosemibold font resource.
        Methods(choose).connectionDialog()
        val message = dialog()!!.findViewById<TextView>(android.R.id.message)!!
        assertEquals(ResourcesCompat.getFont(app, R.font.kohosemibold), message.typeface)
    }
}
