/*
 * Shows a menu screen whose rows start an interstitial ad, rate the app, share it, or open a
 * privacy web page; the toolbar menu repeats the rate, share and privacy actions. A Methods helper
 * built in onCreate with interAdListener does the ad, banner, update, rate and share work. Tapping
 * the free-spin row shows a non-cancelable progress dialog and disables the row. The listener's
 * callback undoes both and, for type "ChooseActivity", opens MainActivity.
 */
package com.fenvira

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.tapjoy.Tapjoy
import org.jetbrains.anko.indeterminateProgressDialog

class ChooseActivity : AppCompatActivity() {

    var TAG = "ChooseActivity"
    var method: Methods? = null
    internal var freespin: LinearLayout? = null
    internal var rateapp: LinearLayout? = null
    internal var shareapp: LinearLayout? = null
    internal var privacypolicy: LinearLayout? = null
    var mProgressDialog: ProgressDialog? = null
    /**
     * Methods receives this listener in onCreate. Dismissing the dialog and re-enabling the row
     * happen for any type, but MainActivity opens only when type equals "ChooseActivity", the
     * value the free-spin click passes to showInter.
     */
    private val interAdListener = object : InterAdListener {
        override fun onClick(position: Int, type: String) {
            mProgressDialog!!.dismiss()
            freespin!!.setEnabled(true)
            if (type == "ChooseActivity") {
                val intent = Intent(this@ChooseActivity, MainActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        method = Methods(this@ChooseActivity, interAdListener)

        freespin = findViewById<LinearLayout>(R.id.freespin)
        rateapp = findViewById<LinearLayout>(R.id.rateapp)
        shareapp = findViewById<LinearLayout>(R.id.shareapp)
        privacypolicy = findViewById<LinearLayout>(R.id.privacypolicy)

        freespin!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The dialog is made non-cancelable and the row disabled so repeat taps cannot
                // start more interstitial requests; both stay that way until interAdListener runs.
                mProgressDialog = indeterminateProgressDialog("Loading Please Wait..")
                mProgressDialog!!.show()
                mProgressDialog!!.setCancelable(false)
                freespin!!.setEnabled(false)
                method!!.showInter(0, "ChooseActivity")
            }
        })

        rateapp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                method!!.rateApp()
            }
        })
        shareapp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                method!!.shareApp()
            }
        })
        privacypolicy!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@ChooseActivity, StandardWebView::class.java)
                startActivity(intent)
            }
        })

        // An is_update of 1 passes true to availableUpdate and 2 passes false; any other value
        // skips the call.
        if (App.packages.is_update == 1) {
            method!!.availableUpdate(true)
        } else if (App.packages.is_update == 2) {
            method!!.availableUpdate(false)
        }

        val banner_container = findViewById<LinearLayout>(R.id.banner_container)
        method!!.showBannerAd(banner_container!!)
    }

    /**
     * Methods is asked to release its ad requests before the superclass teardown runs.
     */
    override fun onDestroy() {
        method!!.adrequestDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The Tapjoy start and stop calls are paired across onStart and onStop and made only when
        // ad_priority equals 4, so both methods must keep the same check.
        if (App.packages.ad_priority == 4) {
            Tapjoy.onActivityStart(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (App.packages.ad_priority == 4) {
            Tapjoy.onActivityStop(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to mark the selection consumed; unknown ids fall through
        // to the superclass.
        when (item.itemId) {
            R.id.action_privacy -> {
                method!!.privacy()
                return true
            }
            R.id.action_rate -> {
                method!!.rateApp()
                return true
            }
            R.id.action_share -> {
                method!!.shareApp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
