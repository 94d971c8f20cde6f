/*
 * Drives MainActivity's link list after the splash has loaded data from the server. shownRows
 * measures and lays out the RecyclerView by hand so its rows are bound, then reads each row's
 * title and date. pull calls the SwipeRefreshLayout's registered listener directly, as a swipe
 * would. The tests then check the rows, the empty text, the refresh spinner, and what a row's
 * click and share icon start.
 */
package com.fenvira

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The Main screen's list: its rows, pull to refresh, and a row's link and share icon. */
class MainListTest : AppTest() {
    /**
     * Running the splash until it starts the next screen fills App.packages and App.link. The
     * splash is then destroyed, and Main is built from that state.
     */
    private fun loadedMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitForStart()
        splash.destroy()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun shownRows(main: MainActivity): List<String> {
        val list = main.recyclerView!!
        // A hidden list counts as showing no rows.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Measuring and laying out at a fixed 1000 by 2000 size makes the adapter bind its rows,
        // so child views exist to read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.tvTitle)!!.text.toString() + " " + row.findViewById<TextView>(R.id.tvDate)!!.text
        }
    }

    /**
     * The list is laid out first so that the view holder at this position exists.
     */
    private fun row(main: MainActivity, position: Int): View {
        shownRows(main)
        return main.recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun pull(main: MainActivity) {
        val swipe = main.mSwipeRefreshLayout!!
        swipe.isRefreshing = true
        // mListener is a private field of SwipeRefreshLayout. It is read by reflection to reach
        // the refresh listener that MainActivity registered. isRefreshing is set first, as a real
        // swipe would do.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun rowsShowTitleAndDateElseEmptyText() {
        val main = loadedMain()
        assertEquals(listOf("Link 1 2026-12-01", "Link 2 2026-12-02"), shownRows(main))
        assertEquals(View.GONE, main.txtData!!.visibility)

        // With the link list cleared, a new Main shows the empty text instead of rows.
        App.link.clear()
        val empty = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(emptyList<String>(), shownRows(empty))
        assertEquals(View.VISIBLE, empty.txtData!!.visibility)

        // With isdisplay_data set to 0, the links stay hidden even though the server returns one.
        rows(pkg("isdisplay_data" to "0"), link(1))
        val hidden = loadedMain()
        assertEquals(emptyList<String>(), shownRows(hidden))
        assertEquals(View.VISIBLE, hidden.txtData!!.visibility)
    }

    @Test
    fun pullToRefreshLoadsNewLinks() {
        val main = loadedMain()
        rows(pkg(), link(3), link(4), link(5))
        pull(main)
        waitFor { !main.mSwipeRefreshLayout!!.isRefreshing }
        assertEquals(listOf("Link 3 2026-12-03", "Link 4 2026-12-04", "Link 5 2026-12-05"), shownRows(main))

        // A package row with a non-numeric version and no links must end in the Network Error
        // dialog.
        rows(pkg("version" to "new"))
        pull(main)
        assertEquals("Internet connection not available", message(waitForDialog("Network Error")))

        // While offline, the refresh must show the connection dialog and stop the spinner.
        offline()
        pull(main)
        waitForDialog("Internet connection")
        assertFalse(main.mSwipeRefreshLayout!!.isRefreshing)
    }

    @Test
    fun tappingRowOpensItsLinkAfterInterstitial() {
        val main = loadedMain()
        // Position 1 holds Link 2. The click shows a progress dialog until the interstitial hands
        // back, then opens that link with ACTION_VIEW.
        row(main, 1).performClick()
        val progress = dialog()!!
        assertTrue(progress.isShowing)

        val view = waitForStart()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/2", view.dataString)
        assertFalse(progress.isShowing)
    }

    @Test
    fun shareIconSharesStoreLinkOfLoadedPackage() {
        val main = loadedMain()
        // package_name is changed after the rows are bound. The share text must still use the new
        // name, so it is read when the icon is clicked.
        App.packages.package_name = "com.fenvira.other"
        row(main, 0).findViewById<View>(R.id.txtShare)!!.performClick()
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Download Free Fenvira App\nhttps://play.google.com/store/apps/details?id=com.fenvira.other \n", sharedText(chooser))
    }
}
