/*
 * Covers the ChooseActivity and MainActivity actions that leave the app: the update prompt,
 * rating, sharing and the privacy page in StandardWebView. Tests set fields of App.packages
 * directly before building a screen. Results are read from the activities started afterwards or
 * from the dialogs shown.
 */
package com.fenvira

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The update prompt, rating, sharing the app and the privacy page. */
class StoreAndShareTest : AppTest() {
    /**
     * The rate dialog and the update prompt both open this market URI for the app's package.
     */
    private val market = "market://details?id=com.fenvira"
    private val shareText = "Download Fenvira App\nhttps://play.google.com/store/apps/details?id=com.fenvira \n"

    private fun choose() = Robolectric.buildActivity(ChooseActivity::class.java).setup().get()

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun updatePromptOpensStoreWhenInstalledVersionIsLower() {
        // A server version of 2 must raise the prompt, while 1 raises none, as the next test
        // shows.
        App.packages.version = 2f
        // With is_update set to 1, the prompt must be optional and keep its negative button
        // visible.
        App.packages.is_update = 1
        for (screen in listOf(ChooseActivity::class.java, MainActivity::class.java)) {
            Robolectric.buildActivity(screen).setup()
            val update = waitForDialog("Update Message")
            assertEquals(View.VISIBLE, update.getButton(NEGATIVE).visibility)
            click(update, POSITIVE)
            assertEquals(market, waitForStart().dataString)
        }

        // With is_update set to 2, the prompt must be mandatory: it hides the negative button and
        // cannot be cancelled.
        App.packages.is_update = 2
        // With activity checks on, starting an intent that nothing resolves fails. Only the
        // browser is registered for the web store URL, so the test expects that URL instead of the
        // market URI.
        shadowOf(app).checkActivities(true)
        val web = "http://play.google.com/store/apps/details?id=com.fenvira"
        val browser = ResolveInfo()
        browser.activityInfo = ActivityInfo()
        browser.activityInfo.packageName = "browser"
        browser.activityInfo.name = "Browser"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        choose()
        val update = waitForDialog("Update Message")
        assertEquals(View.GONE, update.getButton(NEGATIVE).visibility)
        assertFalse(shadowOf(update).isCancelable)
        click(update, POSITIVE)
        assertEquals(web, waitForStart().dataString)
    }

    @Test
    fun noUpdatePromptWhenInstalledVersionIsNotLower() {
        App.packages.version = 1f
        App.packages.is_update = 1
        choose()
        // A version that is not higher must show no dialog at all.
        assertNull(dialog())
    }

    @Test
    fun rateButtonAndMenuShowRateMessage() {
        choose().rateapp!!.performClick()
        click(waitForDialog("Rate Message"), POSITIVE)
        assertEquals(market, waitForStart().dataString)

        shadowOf(main()).clickMenuItem(R.id.action_rate)
        waitForDialog("Rate Message")

        // While offline, rating must show the connection dialog instead of the rate message.
        offline()
        choose().rateapp!!.performClick()
        waitForDialog("Internet connection")
    }

    @Test
    fun shareButtonAndMenuShareStoreLink() {
        choose().shareapp!!.performClick()
        val chooser = waitForStart()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(shareText, sharedText(chooser))

        shadowOf(main()).clickMenuItem(R.id.action_share)
        assertEquals(shareText, sharedText(waitForStart()))
    }

    @Test
    fun privacyButtonOpensAtOnceMenuAfterConnectionCheck() {
        // The button must start the page at once. The menu item must start nothing until its
        // connection check is done, which is why the first read is null.
        choose().privacypolicy!!.performClick()
        assertEquals(StandardWebView::class.java.name, nextStarted()!!.component!!.className)

        val main = main()
        shadowOf(main).clickMenuItem(R.id.action_privacy)
        assertNull(nextStarted())
        assertEquals(StandardWebView::class.java.name, waitForStart().component!!.className)

        offline()
        shadowOf(main).clickMenuItem(R.id.action_privacy)
        waitForDialog("Internet connection")
        // Letting pending work finish makes sure that the later null really means nothing was
        // started.
        settle()
        assertNull(nextStarted())
    }

    @Test
    fun webViewLoadsPrivacyPageAndKeepsLinksInside() {
        val webView = Robolectric.buildActivity(StandardWebView::class.java).setup().get().findViewById<WebView>(R.id.webview)!!
        assertEquals(AppConstant.PP_URL, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.builtInZoomControls && webView.settings.useWideViewPort)

        // A link clicked inside the page must be kept and loaded in the same WebView: the client
        // returns true and loads it.
        val link = AppConstant.PP_URL.replace("wsopprivacypolicy.php", "terms.php")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
    }
}
