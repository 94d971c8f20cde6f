/*
 * Base class for the app's Robolectric tests. Before each test it resets App's static state,
 * writes the default rows and starts ApiServer; after the test it stops the server. Helpers
 * rewrite the data file in the server's tab-separated row format and remove the active network.
 * Other helpers run the main looper until an asynchronous result appears, such as a started
 * activity or a dialog with a given title.
 */
package com.fenvira

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ApiServer
import java.io.File
import java.net.URI

/**
 * Each test starts from the app's defaults, with the stand-in API server answering from a data file
 * of its own: the app's package row and two links, unless the test writes other rows.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * JUnit creates a new folder for each test and deletes it afterwards, so data files never
     * carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()
    lateinit var server: ApiServer
    private lateinit var data: File
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // App keeps these values in static fields, which last for the whole process. They are
        // reset here before any screen reads them.
        App.packages = Adp("", 0, "com.fenvira", 1, 2, "", "", "", "", 0, 1, 0f)
        App.link.clear()
        App.adCounter = 0
        data = folder.newFile("apps.tsv")
        rows(pkg(), link(1), link(2))
        // The port is taken from the host URI in the fenvira.host system property, so the app's
        // requests reach this server. The server gets the file's path, and later calls to rows()
        // change what it answers.
        server = ApiServer(URI(System.getProperty("fenvira.host")).port, data.toPath())
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Overwrites the whole file with one row per line.
     */
    fun rows(vararg lines: String) = data.writeText(lines.joinToString("\n"))

    fun deleteData() = data.delete()

    /**
     * Starts from a full default package row and overrides fields by key. The map keeps key order,
     * so pkg("version" to "new") still ends with version=new in the same place.
     */
    fun pkg(vararg changes: Pair<String, String>): String {
        val row = linkedMapOf("id" to "7", "ad_priority" to "1", "package_name" to "com.fenvira", "isdisplay_data" to "1",
            "isdisplay_ad" to "3", "monetize_id" to "m", "banner_id" to "b", "interstitial_id" to "i", "video_id" to "v",
            "is_update" to "0", "is_clicked" to "0", "version" to "1.0") + changes
        return "package\t" + row.entries.joinToString("\t") { it.key + "=" + it.value }
    }

    /**
     * Link rows differ only by id. For example, link(2) has id 2 and the title "Link 2".
     */
    fun link(id: Int) = "link\tpackage_name=com.fenvira\tid=$id\ttitle=Link $id\turl=https://example.com/$id\t" +
        "name=n$id\tdescription=d$id\tpromo=0\tcreate=2026-12-0$id\tpost_url=https://example.com/p$id"

    /**
     * With the active network info set to null, the app finds no connection.
     */
    fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Runs the main looper until the background checks and answers have brought about what is asked. */
    fun waitFor(done: () -> Boolean) {
        // Throws IllegalStateException with the message "timed out" if the condition is still
        // false after ten seconds of wall time.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
        }
    }

    /** Lets whatever is under way land, for tests of what must not happen. */
    fun settle() = repeat(30) { idle() }

    /**
     * Runs the tasks queued on the main looper, then sleeps briefly so that background threads can
     * post their results before the next check.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun waitForStart(): Intent {
        var intent: Intent? = null
        // The lambda keeps the last started intent it read, so the intent that ends the wait is
        // the one returned.
        waitFor { intent = nextStarted(); intent != null }
        return intent!!
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The showing AlertDialog whose title is given. */
    fun waitForDialog(title: String): AlertDialog {
        // Only a showing AlertDialog with this exact title ends the wait. Any earlier dialog that
        // does not match keeps the loop running.
        waitFor { (dialog() as? AlertDialog)?.let { it.isShowing && title(it) == title } == true }
        return dialog() as AlertDialog
    }

    fun title(dialog: Dialog) = dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString()

    fun message(dialog: Dialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Idling after the click runs the work that the button's handler posted.
     */
    fun click(dialog: AlertDialog, which: Int) {
        dialog.getButton(which).performClick()
        idle()
    }

    /**
     * The chooser carries the share intent in EXTRA_INTENT, so the text is read from that inner
     * intent.
     */
    fun sharedText(chooser: Intent): String {
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        return share.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    companion object {
        const val POSITIVE = DialogInterface.BUTTON_POSITIVE
        const val NEGATIVE = DialogInterface.BUTTON_NEGATIVE
    }
}
