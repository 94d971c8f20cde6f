/*
 * Checks SplashActivity's three paths. When connected, it loads from the server, opens
 * ChooseActivity and finishes. A failed answer shows a Network Error dialog, whose retry sends the
 * request again and whose cancel finishes the splash. With no connection, a dialog's OK finishes
 * the splash without any request being sent.
 */
package com.fenvira

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SplashTest : AppTest() {
    @Test
    fun connectedSplashLoadsThenOpensChoose() {
        rows(pkg("interstitial_id" to "inter-7"), link(1), link(2), link(3))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(ChooseActivity::class.java.name, waitForStart().component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(listOf("Link 1", "Link 2", "Link 3"), App.link.map { it.title })
        assertEquals("inter-7", App.packages.interstitial_id)
        // A single request is sent, and its query carries the package name and the app version.
        assertEquals("&getFromApp=Yes&package_name=com.fenvira&app_version=1.0", server.queries.single())
    }

    @Test
    fun failedAnswerOffersRetryAndCancel() {
        // A non-numeric is_update makes the answer fail.
        rows(pkg("is_update" to "soon"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        click(waitForDialog("Network Error"), POSITIVE)
        // Retry sends a second request, and its failure brings the dialog back.
        waitFor { server.queries.size == 2 }
        click(waitForDialog("Network Error"), NEGATIVE)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun noConnectionShowsConnectionDialogWhoseOkFinishes() {
        offline()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val dialog = waitForDialog("Internet connection")
        assertFalse(splash.isFinishing)
        click(dialog, POSITIVE)
        assertTrue(splash.isFinishing)
        assertTrue(server.queries.isEmpty())
    }
}
