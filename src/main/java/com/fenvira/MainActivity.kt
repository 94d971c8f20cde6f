/*
 * Shows the entries of the shared App.link list in a RecyclerView, with a pull-to-refresh that
 * checks connectivity and then reloads through ApiCall, whose results come back through onResponse
 * or onFailed. Three views (pbLoading, rvNumbers and txtData) are switched so that only the list
 * or the txtData message ends up visible. Tapping a row opens a non-cancelable progress dialog and
 * passes the position to Methods.showInter. The dialog is dismissed, and the row's url opened,
 * only when Methods calls back into interAdListener. Methods must be built first in onCreate,
 * because every callback, menu action and lifecycle hook below relies on it.
 */
package com.fenvira

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.inmobi.ads.InMobiInterstitial
import com.tapjoy.Tapjoy

import org.jetbrains.anko.indeterminateProgressDialog

class MainActivity : AppCompatActivity(), ApiCall.onRefCallApi
{
    var TAG = "MainActivity"
    private var context: Context? = null
    internal var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    var adapter: MyRecyclerViewAdapter? = null
    var recyclerView: RecyclerView? = null
    var method: Methods? = null
    var txtData: TextView? = null
    var pbLoading: ProgressBar? = null
    var mProgressDialog: ProgressDialog? = null
    var mInterstitialAdInmobi: InMobiInterstitial? = null

    // Called by ApiCall after a reload. The list is shown only when isdisplay_data is 1 and
    // App.link is non-empty; otherwise txtData is shown. For example, isdisplay_data 1 with 0
    // links shows txtData.
    override fun onResponse()
    {
        if (mSwipeRefreshLayout!!.isRefreshing) {
            mSwipeRefreshLayout!!.isRefreshing = false
        }

        if (App.packages.isdisplay_data == 1) {
            if (App.link.size > 0) {
                pbLoading!!.visibility = View.GONE
                recyclerView!!.visibility = View.VISIBLE
                txtData!!.visibility = View.GONE
            } else {
                pbLoading!!.visibility = View.GONE
                recyclerView!!.visibility = View.GONE
                txtData!!.visibility = View.VISIBLE

            }
            // The adapter reads App.link directly for its count and rows, so it must be told to
            // rebind after the shared list changes; the else branch does no rebind.
            adapter!!.notifyDataAdapter()
        } else {
            pbLoading!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            txtData!!.visibility = View.VISIBLE
        }
    }

    // The refresh spinner is stopped first, so the pull gesture does not stay stuck after a failed
    // reload.
    override fun onFailed()
    {
        if (mSwipeRefreshLayout!!.isRefreshing) {
            mSwipeRefreshLayout!!.isRefreshing = false
        }

        try {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Network Error")
                    .setMessage("Internet connection not available")
                    .setCancelable(false)
                    .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }


            val dialog = builder.create()
            dialog.show()

            // The message view is looked up only after show(), because AlertDialog builds its
            // views then. Any exception here, including a missing message view, is caught and
            // printed.
            val textView: TextView? = dialog.findViewById(android.R.id.message)
            val face = ResourcesCompat.getFont(this, R.font.kohosemibold)
            textView!!.typeface = face

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Handed to Methods in onCreate. When Methods calls onClick, it closes the dialog opened in
    // onItemClick. The size check skips a position that no longer exists if App.link shrank in the
    // meantime.
    private val interAdListener = object : InterAdListener
    {
        override fun onClick(position: Int, type: String)
        {
            mProgressDialog!!.dismiss()

            if (App.link.size > position) {
                val info = App.link[position]
                val url = info.url

                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(i)


            }
        }
    }

    // Builds a plain-text share whose subject is the app name and whose text holds a store link
    // made from App.packages.package_name, sent through a chooser. Errors are printed, not
    // rethrown.
    fun shareLink(position: Int)
    {
        try {
            L.e("")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download Free " + getString(R.string.app_name) + " App\n" + "https://play.google.com/store/apps/details?id=" + App.packages.package_name + " \n")
            startActivity(Intent.createChooser(shareIntent, "choose one"))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Created before any listener is registered, since the item-click, refresh, update, banner
        // and menu paths all dereference method.
        method = Methods(this, interAdListener)

        txtData = findViewById(R.id.txtData)
        recyclerView = findViewById(R.id.rvNumbers)
        pbLoading = findViewById(R.id.pbLoading)

        recyclerView!!.setHasFixedSize(true)

        adapter = MyRecyclerViewAdapter(object : MyRecyclerViewAdapter.ItemClickListener
        {
            override fun onItemShare(position: Int)
            {
                shareLink(position)
            }

            override fun onItemClick(pos: Int)
            {
                // Non-cancelable so that no other row can be triggered while waiting; it stays up
                // until interAdListener.onClick dismisses it.
                mProgressDialog = indeterminateProgressDialog("Loading Please Wait..")
                mProgressDialog!!.show()
                mProgressDialog!!.setCancelable(false)
                method!!.showInter(pos, "")
            }
        })

        recyclerView!!.adapter = adapter

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        mSwipeRefreshLayout!!.setOnRefreshListener {

            // With a connection, ApiCall.list reports back to this activity through onResponse or
            // onFailed. Without one, the spinner is stopped here and Methods shows its connection
            // dialog.
            InternetCheck(object : InternetCheck.Consumer {
                override fun accept(internet: Boolean?)
                {
                    if (internet!!) {
                        ApiCall(this@MainActivity, this@MainActivity).list()
                    } else {

                        if (mSwipeRefreshLayout!!.isRefreshing) {
                            mSwipeRefreshLayout!!.isRefreshing = false
                        }
                        method!!.connectionDialog()
                    }
                }


            }, this@MainActivity)
        }



        // The initial state comes from whatever App.link holds now. The loading indicator is
        // hidden again in both branches, so only the list or txtData ends up visible.
        pbLoading!!.visibility = View.VISIBLE
        if (App.link.size > 0) {
            pbLoading!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            txtData!!.visibility = View.GONE

        } else {
            pbLoading!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            txtData!!.visibility = View.VISIBLE

        }

        // An is_update of 1 calls availableUpdate(true), 2 calls it with false, and any other
        // value calls nothing.
        if (App.packages.is_update == 1) {
            method!!.availableUpdate(true)
        } else if (App.packages.is_update == 2) {
            method!!.availableUpdate(false)
        }

        // Runs after the App.link check, so isdisplay_data 0 overrides a non-empty list. For
        // example, 5 links with isdisplay_data 0 still shows txtData.
        if (App.packages.isdisplay_data == 0) {
            pbLoading!!.visibility = View.GONE
            recyclerView!!.visibility = View.GONE
            txtData!!.visibility = View.VISIBLE
        }


        val banner_container = findViewById<LinearLayout>(R.id.banner_container)
        method!!.showBannerAd(banner_container!!)


    }

    override fun onStart()
    {
        super.onStart()
        // The Tapjoy start and stop hooks are both gated on ad_priority 4, so they stay paired
        // only while that value is unchanged between onStart and onStop.
        if (App.packages.ad_priority == 4) {
            Tapjoy.onActivityStart(this)
        }
    }


    override fun onStop()
    {
        super.onStop()

        if (App.packages.ad_priority == 4) {
            Tapjoy.onActivityStop(this)
        }
    }

    public override fun onDestroy()
    {
        // Ad resources are released through Methods before the superclass teardown.
        method!!.adrequestDestroy()
        super.onDestroy()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Each handled item returns true to mark the event consumed; other ids fall back to the
        // default handling.
        return when (item.itemId) {
            R.id.action_privacy -> {
                method!!.privacy()
                true
            }
            R.id.action_rate -> {
                method!!.rateApp()
                true
            }
            R.id.action_share -> {
                method!!.shareApp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
