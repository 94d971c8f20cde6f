/*
 * Drives the app's interstitial and banner logic through the ad SDK classes on the test classpath,
 * whose interstitials load and close as soon as they are asked. Each test first calls ads() to
 * rewrite App.packages, which sets the network priority, display flag, ad ids and counter. The
 * shared listener records every hand-back from Methods.showInter together with the ad class found
 * on the call stack. That record lets a test tell which network showed the ad, or that none did.
 * Waiting is done on the main looper through the AppTest helpers.
 */
package com.fenvira

import android.widget.LinearLayout
import com.tapjoy.Tapjoy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Free spin, Methods.showInter's rules, banners and ad sessions, through the ad stand-ins. */
class AdsTest : AppTest() {
    /**
     * These are the package prefixes of the four ad SDKs. A stack frame whose class starts with
     * one of them shows that the hand-back was made from inside an ad callback.
     */
    private val adPackages = listOf("com.google.android.gms.ads", "com.facebook.ads", "com.inmobi", "com.tapjoy")

    /** For each hand-back, the stand-in ad class it came through, or "none" when no ad was shown. */
    private val handedBack = mutableListOf<String>()
    private val listener = object : InterAdListener {
        override fun onClick(position: Int, type: String) {
            // The search starts at the top of the stack, so the first match is the innermost ad
            // class, such as the InterstitialAd whose show() closed the ad. A hand-back made
            // directly by Methods has no such frame and records "none".
            val frame = Throwable().stackTrace.firstOrNull { frame -> adPackages.any { frame.className.startsWith(it) } }
            handedBack.add(frame?.className ?: "none")
        }
    }

    /**
     * The package is copied with only these fields changed. The same id goes to both the banner
     * and the interstitial, so an empty id turns off both.
     */
    private fun ads(priority: Int, display: Int = 1, id: String = "123", counters: Int = 1) {
        App.packages = App.packages.copy(ad_priority = priority, isdisplay_data = display, interstitial_id = id,
            banner_id = id, numberOfCounters = counters)
    }

    /**
     * Returns the record of the hand-back that this call caused. It waits until the listener has
     * added one more entry, so a pending hand-back is not missed.
     */
    private fun showInter(methods: Methods): String {
        val before = handedBack.size
        methods.showInter(0, "test")
        waitFor { handedBack.size > before }
        return handedBack.last()
    }

    private fun choose() = Robolectric.buildActivity(ChooseActivity::class.java).setup().get()

    @Test
    fun freeSpinWaitsForInterstitialThenOpensMain() {
        ads(1)
        val choose = choose()
        // The test expects a progress dialog to show and the button to be disabled while the
        // interstitial runs. Both are undone once MainActivity starts.
        choose.freespin!!.performClick()
        val progress = dialog()!!
        assertTrue(progress.isShowing)
        assertFalse(choose.freespin!!.isEnabled)

        assertEquals(MainActivity::class.java.name, waitForStart().component!!.className)
        assertFalse(progress.isShowing)
        assertTrue(choose.freespin!!.isEnabled)
    }

    @Test
    fun noConnectionShowsDialogThenHandsBack() {
        val methods = Methods(choose(), listener)
        offline()
        assertEquals("none", showInter(methods))
        waitForDialog("Internet connection")
    }

    @Test
    fun counterDecidesWhichCallsShowAnAd() {
        val methods = Methods(choose(), listener)
        // AppTest resets App.adCounter to 0, so with counters = 3 only calls 3 and 6 show an ad.
        // Calls 1, 2, 4 and 5 hand back "none" at once.
        ads(1, counters = 3)
        val google = "com.google.android.gms.ads.InterstitialAd"
        assertEquals(listOf("none", "none", google, "none", "none", google), (1..6).map { showInter(methods) })
    }

    @Test
    fun eachPriorityShowsItsNetworkAndHandsBackOnDismissal() {
        val methods = Methods(choose(), listener)
        val networks = mapOf(1 to "com.google.android.gms.ads.InterstitialAd", 2 to "com.facebook.ads.InterstitialAd",
            3 to "com.inmobi.ads.InMobiInterstitial", 4 to "com.tapjoy.TJPlacement")
        for ((priority, network) in networks) {
            ads(priority)
            assertEquals(network, showInter(methods))
        }
    }

    @Test
    fun noAdDueHandsBackAtOnce() {
        val methods = Methods(choose(), listener)
        // Priority 5 has no network. Each of priority 5, display 0 and an empty id must hand back
        // without showing any ad.
        ads(5)
        assertEquals("none", showInter(methods))
        ads(1, display = 0)
        assertEquals("none", showInter(methods))
        ads(1, id = "")
        assertEquals("none", showInter(methods))
    }

    @Test
    fun bannersGoIntoBannerContainer() {
        val banners = mapOf(1 to "com.google.android.gms.ads.AdView", 2 to "com.facebook.ads.AdView", 3 to "com.inmobi.ads.InMobiBanner")
        for ((priority, banner) in banners) {
            ads(priority)
            val container = choose().findViewById<LinearLayout>(R.id.banner_container)!!
            assertEquals(1, container.childCount)
            assertEquals(banner, container.getChildAt(0).javaClass.name)
        }
        ads(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(1, main.findViewById<LinearLayout>(R.id.banner_container)!!.childCount)

        // A non-numeric id under priority 3 must leave the container empty without finishing the
        // screen, and so must display 0 and an empty id.
        for (noBanner in listOf({ ads(1, display = 0) }, { ads(1, id = "") }, { ads(3, id = "abc") })) {
            noBanner()
            val choose = choose()
            assertEquals(0, choose.findViewById<LinearLayout>(R.id.banner_container)!!.childCount)
            assertFalse(choose.isFinishing)
        }
    }

    @Test
    fun tapjoySessionsAndAudienceNetworkDestroy() {
        // Under priority 4, each screen must join the Tapjoy session list when it starts and leave
        // it on pause and stop.
        ads(4)
        for (screen in listOf(ChooseActivity::class.java, MainActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            assertTrue(Tapjoy.getSessionActivities().contains(controller.get()))
            controller.pause().stop()
            assertFalse(Tapjoy.getSessionActivities().contains(controller.get()))
        }

        // Under priority 2, free spin loads the Audience Network banner and interstitial.
        // Destroying the screen must destroy both, which the ad classes report through
        // isAdInvalidated.
        ads(2)
        val controller = Robolectric.buildActivity(ChooseActivity::class.java).setup()
        controller.get().freespin!!.performClick()
        waitForStart()
        val method = controller.get().method!!
        assertFalse(method.adViewFB!!.isAdInvalidated || method.interstitialAdfb!!.isAdInvalidated)
        controller.pause().stop().destroy()
        assertTrue(method.adViewFB!!.isAdInvalidated && method.interstitialAdfb!!.isAdInvalidated)
    }
}
