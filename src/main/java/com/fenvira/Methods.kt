/*
 * Shows ads from several networks, styled alert dialogs and store, share and privacy actions for
 * an activity that builds one helper around its Context. Settings come from App.packages:
 * isdisplay_data gates every ad, ad_priority picks the network, and the id fields feed each SDK.
 * Banners go into a caller's LinearLayout through showBannerAd. showInter counts calls in
 * App.adCounter, loads an interstitial only on matching counts, and hands control back through the
 * InterAdListener. showInter, rateApp, updateApp, shareApp and privacy first run InternetCheck and
 * show connectionDialog when it reports no connection, while adrequestDestroy frees the Audience
 * Network objects kept in the two ad fields.
 */
package com.fenvira

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ContextThemeWrapper
import android.util.Log
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.BannerAdEventListener
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.inmobi.sdk.InMobiSdk
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy

import java.util.Hashtable

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared helper for ads, dialogs and Play Store actions. It holds the Context it was built with,
 * and most methods use it with !!, so it must be non-null when they run. Every ad path reads
 * App.packages, so that must be loaded before any ad method is called.
 */
class Methods {
    /**
     * Audience Network banner, kept as a field rather than a local so adrequestDestroy can destroy
     * it later; only the ad_priority 2 banner path sets it, and each such call replaces the
     * reference.
     */
    var adViewFB: com.facebook.ads.AdView? = null
    /**
     * Latest Audience Network interstitial built by showInter. Its own onAdLoaded callback reads
     * this field to show the ad, and adrequestDestroy reads it to free the ad.
     */
    var interstitialAdfb: com.facebook.ads.InterstitialAd? = null
    /**
     * Log tag for the InMobi interstitial callbacks in showInter.
     */
    val TAG = Methods::class.java.simpleName


    /**
     * Banner size in dp for the InMobi banner only; toPixelUnits turns both values into pixels for
     * its layout params.
     */
    val BANNER_WIDTH = 320
    val BANNER_HEIGHT = 50
    /**
     * Set once by a constructor and never cleared here. Dialog builders, SDK init calls,
     * InternetCheck and every startActivity call all use this same object.
     */
    private var context: Context? = null
    /**
     * Stays null when the one-argument constructor is used, and then showInter ends without
     * calling anyone back. Every use below checks it for null first.
     */
    private var interAdListener: InterAdListener? = null


    /**
     * Builds a helper with no interstitial callback, enough for banners, dialogs and the store,
     * share and privacy actions.
     */
    constructor(context: Context) {
        this.context = context
    }

    /**
     * Builds a helper whose showInter results are delivered to interAdListener.onClick.
     */
    constructor(context: Context, interAdListener: InterAdListener) {
        this.context = context
        this.interAdListener = interAdListener
    }


    /**
     * Shows a cancelable no-connection notice whose OK button only dismisses it. Nothing here
     * opens network settings or retries; the caller carries on as before.
     */
    fun connectionDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setCancelable(true)
        builder.setTitle("Internet connection")
        builder.setMessage("Internet connection not established. Do you want to connect")
        builder.setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
        // The message view can only be looked up after show() has built the dialog's content. The
        // custom font is then applied to it, and the !! throws if no message view is found.
        val textView = dialog.findViewById(android.R.id.message) as TextView?
        val typeface = ResourcesCompat.getFont(context!!, R.font.kohosemibold)
        textView!!.typeface = typeface

    }

    /**
     * Same notice as connectionDialog(), but OK also finishes the given activity before
     * dismissing, so tapping it closes that screen.
     */
    fun connectionDialog(con: AppCompatActivity) {
        val builder = AlertDialog.Builder(context!!)
        builder.setCancelable(true)
        builder.setTitle("Internet connection")
        builder.setMessage("Internet connection not established. Do you want to connect")
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            con.finish()
            dialog.dismiss()

        }

        val dialog = builder.create()
        dialog.show()
        val textView = dialog.findViewById(android.R.id.message) as TextView?
        val typeface = ResourcesCompat.getFont(context!!, R.font.kohosemibold)
        textView!!.typeface = typeface

    }

    /**
     * Adds one banner to bannerContainer only when isdisplay_data is 1 and banner_id is non-empty.
     * ad_priority 1, 2 or 3 picks Google Mobile Ads, Audience Network or InMobi, and any other
     * value adds nothing. Each call initializes the chosen SDK again and creates a new view, so
     * two calls on the same container add two banners. Any exception during setup is caught and
     * printed, so views already added stay in place.
     */
    private fun showPersonalizedAds(bannerContainer: LinearLayout) {


        if (App.packages.isdisplay_data == 1) {


            if (!App.packages.banner_id.isNullOrEmpty()) {
                try {
                    if (App.packages.ad_priority == 1) {
                        // Google Mobile Ads is initialized with monetize_id as the app id before
                        // the banner view is built.
                        MobileAds.initialize(context, App.packages.monetize_id)
                        if (!App.packages.banner_id.isNullOrEmpty()) {
                            val adView = com.google.android.gms.ads.AdView(context)
                            // SMART_BANNER lets the SDK size the banner to the screen width.
                            // loadAd is sent before the view is attached to the container.
                            adView.setAdSize(AdSize.SMART_BANNER)
                            adView.adUnitId = App.packages.banner_id
                            adView.loadAd(AdRequest.Builder().build())
                            bannerContainer.addView(adView)
                        }
                    } else if (App.packages.ad_priority == 2) {
                        AudienceNetworkAds.initialize(context)
                        if (!App.packages.banner_id.isNullOrEmpty()) {

                            AudienceNetworkAds.isInAdsProcess(context)
                            // Stored in adViewFB so adrequestDestroy can destroy it later. loadAd
                            // is called after the view has been added to the container.
                            adViewFB =
                                    com.facebook.ads.AdView(context, App.packages.banner_id, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
// Add the ad view to your activity layout
                            bannerContainer.addView(adViewFB)
// Request an ad
                            adViewFB!!.loadAd()
                        }

                    } else if (App.packages.ad_priority == 3) {
                        // InMobi's init takes a consent JSON object, and this one says no GDPR
                        // consent is available. A JSONException from put is only printed, and init
                        // still runs with whatever the object holds.
                        val consentObject = JSONObject()
                        try {
                            consentObject.put("gdpr_consent_available", false)
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                        }


                        InMobiSdk.init(context, App.packages.monetize_id, consentObject)

                        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
                        if (!App.packages.banner_id.isNullOrEmpty()) {
                            // InMobi takes its placement id as a Long, so banner_id must hold only
                            // digits. Otherwise toLong() throws NumberFormatException, the outer
                            // catch prints it, and no banner is added.
                            val banner = InMobiBanner(context, App.packages.banner_id.toLong())

                            banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS)

                            // The listener overrides nothing, so every banner event gets the base
                            // class's default handling.
                            banner.setListener(

                                    object : BannerAdEventListener() {

                                    }
                            )

                            // Converts 320 x 50 dp to pixels by screen density; at density 2.0
                            // that gives 640 x 100 px. The two rules below ask for bottom,
                            // horizontally centred placement.
                            val mLayoutParams = RelativeLayout.LayoutParams(toPixelUnits(BANNER_WIDTH), toPixelUnits(BANNER_HEIGHT))

                            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            banner.layoutParams = mLayoutParams
                            bannerContainer.addView(banner)
                            banner.load()

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Multiplies dp by the display density and rounds to the nearest int. For example, 50 dp at
     * density 1.5 gives 75, and at 2.625 gives 131.25, which rounds to 131.
     */
    private fun toPixelUnits(dipUnit: Int): Int {
        val r = context!!.resources

        return Math.round(dipUnit * r.displayMetrics.density)
    }

    /**
     * Public entry point for banners; all the gating happens in showPersonalizedAds.
     */
    fun showBannerAd(linearLayout: LinearLayout) {
        showPersonalizedAds(linearLayout)
    }

    /**
     * Destroys the Audience Network banner and interstitial only when ad_priority is 2, the only
     * paths that set these fields. Google, InMobi and Tapjoy objects are not touched here. Each
     * field is checked for null, so calling this before any ad was made does nothing.
     */
    fun adrequestDestroy() {

        if (App.packages.ad_priority == 2) {
            if (adViewFB != null) {
                adViewFB!!.destroy()
            }
            if (interstitialAdfb != null) {
                interstitialAdfb!!.destroy()
            }
        }

    }

    /**
     * Shows an interstitial from the network picked by ad_priority: 1 is Google Mobile Ads, 2 is
     * Audience Network, 3 is InMobi and 4 is Tapjoy. When no ad is due, data display is off, the
     * id is empty or the priority is unknown, the listener's onClick(pos, type) runs at once, and
     * without a connection it runs right after the connection dialog is shown. When
     * an ad is tried, it runs from the close or failure callbacks instead. Callers should put
     * their next step in that callback, not after this call.
     */
    fun showInter(pos: Int, type: String) {
        // All of showInter's work runs inside accept, after InternetCheck reports, and not in the
        // body of showInter itself.
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                // The !! throws if the check ever passes null rather than true or false.
                if (internet!!) {

                    if (App.packages.isdisplay_data == 1) {
                        if (!App.packages.interstitial_id.isNullOrEmpty()) {

                            // The counter goes up on every call that passes the connection,
                            // display and id checks, even when no ad ends up shown.
                            App.adCounter++
                            if (App.adCounter == 0 || App.packages.numberOfCounters > 0 && App.adCounter % App.packages.numberOfCounters == 0) {
                                if (App.packages.ad_priority == 1) {
                                    L.e("")
                                    // A new Google interstitial is created on each due call.
                                    // onAdLoaded shows it as soon as loading finishes, so no
                                    // second call is needed to display it.
                                    val mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)

                                    // set the ad unit ID
                                    mInterstitialAd.adUnitId = App.packages.interstitial_id
                                    val adRequest = AdRequest.Builder().build()
                                    mInterstitialAd.adListener = object : AdListener() {
                                        override fun onAdLoaded() {
                                            super.onAdLoaded()
                                            mInterstitialAd.show()
                                        }

                                        override fun onAdOpened() {
                                            // Code to be executed when the ad is displayed.
                                            super.onAdOpened()
                                            Log.e("", "onAdOpened")
                                        }

                                        override fun onAdLeftApplication() {
                                            // Code to be executed when the user has left the app.
                                            super.onAdLeftApplication()
                                            Log.e("", "onAdLeftApplication")

                                        }

                                        // Closing the ad is what hands control back through
                                        // onClick. If interAdListener is null, the flow stops
                                        // here.
                                        override fun onAdClosed() {
                                            if (interAdListener != null) {
                                                interAdListener!!.onClick(pos, type)
                                            }
                                            super.onAdClosed()
                                            // Code to be executed when when the interstitial ad is closed.
                                            Log.e("", "onAdClosed")
                                            L.e("")
                                        }

                                        // A load failure also calls onClick, so the caller
                                        // continues without the ad. errorCode is only logged.
                                        override fun onAdFailedToLoad(errorCode: Int) {
                                            if (interAdListener != null) {
                                                interAdListener!!.onClick(pos, type)
                                            }
                                            super.onAdFailedToLoad(errorCode)
                                            Log.e("", "onAdFailedToLoad$errorCode")

                                        }
                                    }
                                    mInterstitialAd.loadAd(adRequest)

                                } else if (App.packages.ad_priority == 2) {

                                    // Stored in interstitialAdfb so its onAdLoaded callback can
                                    // show it and adrequestDestroy can free it.
                                    interstitialAdfb = com.facebook.ads.InterstitialAd(context, App.packages.interstitial_id)

                                    // Set listeners for the Interstitial Ad
                                    interstitialAdfb!!.setAdListener(object : InterstitialAdListener {
                                        override fun onInterstitialDisplayed(ad: com.facebook.ads.Ad) {
                                            // Interstitial ad displayed callback
                                        }

                                        // Dismissal and onError are the only Audience Network
                                        // callbacks here that hand control back through onClick.
                                        // Display, click and impression events do nothing.
                                        override fun onInterstitialDismissed(ad: com.facebook.ads.Ad) {
                                            // Interstitial dismissed callback
                                            if (interAdListener != null) {
                                                interAdListener!!.onClick(pos, type)
                                            }

                                        }

                                        override fun onError(ad: com.facebook.ads.Ad, adError: AdError) {
                                            // Ad error callback
                                            if (interAdListener != null) {
                                                interAdListener!!.onClick(pos, type)
                                            }

                                        }

                                        // Shows the ad held in interstitialAdfb. That is the same
                                        // object this listener was set on, unless a later
                                        // showInter call has replaced the field.
                                        override fun onAdLoaded(ad: com.facebook.ads.Ad) {
                                            // Interstitial ad is loaded and ready to be displayed
                                            // Show the ad
                                            interstitialAdfb!!.show()
                                        }

                                        override fun onAdClicked(ad: com.facebook.ads.Ad) {
                                        }

                                        override fun onLoggingImpression(ad: com.facebook.ads.Ad) {
                                        }
                                    })

                                    if (interstitialAdfb != null) {
                                        interstitialAdfb!!.loadAd()
                                    }

                                } else if (App.packages.ad_priority == 3) {
                                    // The id was already checked as non-empty above. InMobi also
                                    // needs it as a Long, and toLong() throws
                                    // NumberFormatException for a non-numeric id.
                                    if (!App.packages.interstitial_id.isNullOrEmpty()) {

                                        // In this listener, only onAdLoadFailed and onAdDismissed
                                        // call onClick. Display failure and the other events are
                                        // only logged.
                                        val interstitialAdListener = object : InterstitialAdEventListener() {

                                            override fun onAdLoadSucceeded(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdLoadSucceeded(inMobiInterstitial)
                                                Log.d(TAG, "onAdLoadSuccessful")
                                                // The ad is shown as soon as it loads. The !! relies
                                                // on the SDK passing in the interstitial it loaded.
                                                inMobiInterstitial!!.show()
                                            }

                                            override fun onAdLoadFailed(inMobiInterstitial: InMobiInterstitial?, inMobiAdRequestStatus: InMobiAdRequestStatus?) {
                                                super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus)
                                                // The !! on the request status throws if the SDK
                                                // reports a failure without a status.
                                                Log.d(TAG, "Unable to load interstitial ad (error message: " + inMobiAdRequestStatus!!.getMessage())
                                                if (interAdListener != null) {
                                                    interAdListener!!.onClick(pos, type)
                                                }
                                            }

                                            override fun onAdReceived(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdReceived(inMobiInterstitial)
                                                Log.d(TAG, "onAdReceived")
                                            }

                                            override fun onAdClicked(inMobiInterstitial: InMobiInterstitial?, map: Map<Any, Any>?) {
                                                super.onAdClicked(inMobiInterstitial, map)
                                                Log.d(TAG, "onAdClicked " + map!!.size)
                                            }

                                            override fun onAdWillDisplay(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdWillDisplay(inMobiInterstitial)
                                                Log.d(TAG, "onAdWillDisplay " + inMobiInterstitial!!)
                                            }

                                            override fun onAdDisplayed(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdDisplayed(inMobiInterstitial)

                                                Log.d(TAG, "onAdDisplayed " + inMobiInterstitial!!)
                                            }

                                            override fun onAdDisplayFailed(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdDisplayFailed(inMobiInterstitial)
                                                Log.d(TAG, "onAdDisplayFailed FAILED")
                                            }

                                            override fun onAdDismissed(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onAdDismissed(inMobiInterstitial)
                                                Log.d(TAG, "onAdDismissed " + inMobiInterstitial!!)
                                                L.e("")
                                                if (interAdListener != null) {
                                                    interAdListener!!.onClick(pos, type)
                                                }
                                            }

                                            override fun onUserLeftApplication(inMobiInterstitial: InMobiInterstitial?) {
                                                super.onUserLeftApplication(inMobiInterstitial)
                                                Log.d(TAG, "onUserWillLeaveApplication " + inMobiInterstitial!!)
                                            }

                                            override fun onRewardsUnlocked(inMobiInterstitial: InMobiInterstitial?, map: Map<Any, Any>?) {
                                                super.onRewardsUnlocked(inMobiInterstitial, map)
                                                Log.d(TAG, "onRewardsUnlocked " + map!!.size)
                                            }
                                        }


                                        // The listener is given to the constructor, so it is in
                                        // place before load() starts the request.
                                        val interstitialAd = InMobiInterstitial(context, App.packages.interstitial_id.toLong(), interstitialAdListener)


                                        interstitialAd.load()
                                    }
                                } else if (App.packages.ad_priority == 4) {
                                    L.e("")

                                    // Tapjoy reads its connect options from a Hashtable; this
                                    // entry turns on the SDK's logging.
                                    val connectFlags = Hashtable<String, Any>()
                                    connectFlags["TJC_OPTION_ENABLE_LOGGING"] = "true"

                                    // For Tapjoy, interstitial_id is passed to connect as the SDK
                                    // key. The content itself comes from the fixed placement name
                                    // requested after connecting.
                                    Tapjoy.connect(context,
                                            App.packages.interstitial_id,
                                            connectFlags, object : TJConnectListener {
                                        override fun onConnectSuccess() {

                                            // Request Content
                                            val p = Tapjoy.getPlacement("tap_spinlink", object : TJPlacementListener {
                                                override fun onClick(placement: TJPlacement?) {
                                                }

                                                override fun onContentDismiss(placement: TJPlacement?) {
                                                    if (interAdListener != null) {
                                                        interAdListener!!.onClick(pos, type)
                                                    }
                                                }

                                                override fun onContentShow(placement: TJPlacement?) {
                                                }

                                                override fun onContentReady(placement: TJPlacement?) {
                                                    // Placement content is ready for presentation.
                                                    placement!!.showContent()
                                                }

                                                override fun onRequestSuccess(placement: TJPlacement?) {
                                                }

                                                override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
                                                }

                                                override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
                                                }

                                                override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
                                                }
                                            }
                                            )
                                            // Every video callback is empty, so video start,
                                            // completion and errors change nothing here.
                                            p.setVideoListener(object : TJPlacementVideoListener {
                                                override fun onVideoStart(placement: TJPlacement) {
                                                }

                                                override fun onVideoComplete(placement: TJPlacement) {

                                                }

                                                override fun onVideoError(placement: TJPlacement, message: String) {
                                                }
                                            })
                                            // Both listeners are attached before requestContent,
                                            // so no placement event can arrive before they are
                                            // set.
                                            p.requestContent()
                                        }

                                        // A failed connect gives up on Tapjoy and calls onClick at
                                        // once.
                                        override fun onConnectFailure() {
                                            if (interAdListener != null) {
                                                interAdListener!!.onClick(pos, type)
                                            }
                                        }
                                    })
                                } else {
                                    if (interAdListener != null) {
                                        interAdListener!!.onClick(pos, type)
                                    }
                                }
                            } else {
                                // This is not a due count. The counter has already advanced, and
                                // the caller continues without an ad.
                                if (interAdListener != null) {
                                    interAdListener!!.onClick(pos, type)
                                }
                            }
                        } else {
                            if (interAdListener != null) {
                                interAdListener!!.onClick(pos, type)
                            }
                        }
                    } else {
                        if (interAdListener != null) {
                            interAdListener!!.onClick(pos, type)
                        }
                    }

                } else {
                    // The notice is shown and onClick runs at once, so the caller's next step
                    // starts while the notice is still on screen.
                    connectionDialog()
                    if (interAdListener != null) {
                        interAdListener!!.onClick(pos, type)
                    }
                }
            }
        }, context!!)

    }


    /**
     * Parses the installed versionName as a Float and shows an update dialog only when it is below
     * App.packages.version. versionName must be a plain number such as 1.5; a name like 1.5.2
     * makes toFloat() throw NumberFormatException, and a null name fails the !!. Because both
     * sides are floats, 1.10 reads as 1.1 and counts as lower than 1.9.
     */
    fun availableUpdate(isCancel: Boolean) {
        val pInfo = context!!.packageManager.getPackageInfo(context!!.packageName, 0)
        val versionName: String = pInfo.versionName!!
        L.e("versionName" + versionName.toFloat())
        L.e("versionName" + App.packages.version)
        if (versionName.toFloat() < App.packages.version) {
            // isCancel chooses between a dialog with a Cancel button and one whose only button is
            // Update. Both are non-cancelable, so pressing back or tapping outside does nothing.
            if (isCancel) {
                // ContextThemeWrapper applies the myDialog style to this builder only, leaving the
                // helper's context unchanged.
                val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.myDialog))
                builder.setCancelable(false)
                builder.setTitle("Update Message")
                    .setMessage("Update is available. Are you sure you want to update?")
                    .setCancelable(false)
                    .setPositiveButton("Update") { dialog, id ->
                        updateApp()
                        // updateApp runs its own connection check, so the dialog closes whether or
                        // not the store page opens.
                        dialog.dismiss()
                    }
                    .setNegativeButton("Cancel") { dialog, id -> dialog.dismiss() }
                val dialog = builder.create()
                dialog.show()
                val textView = dialog.findViewById(android.R.id.message) as TextView?
                val typeface = ResourcesCompat.getFont(context!!.applicationContext, R.font.kohosemibold)
                textView!!.typeface = typeface

            } else {
                // Without isCancel the dialog can only be closed through Update, so the user is
                // sent toward the store before going on.
                val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.myDialog))
                builder.setCancelable(false)
                builder.setTitle("Update Message")
                    .setMessage("Latest Update is available.")
                    .setCancelable(false)
                    .setPositiveButton("Update"
                    ) { dialog, id ->
                        updateApp()
                        dialog.dismiss()
                    }

                val dialog = builder.create()
                dialog.show()
                val textView = dialog.findViewById(android.R.id.message) as TextView?
                val typeface = ResourcesCompat.getFont(context!!.applicationContext, R.font.kohosemibold)
                textView!!.typeface = typeface

            }

        }

    }


    /**
     * Asks for a rating only when online. Rate Us calls updateApp, which opens this app's store
     * page; Cancel only dismisses the dialog.
     */
    fun rateApp() {
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                if (internet!!) {
                    val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.myDialog))
                    builder.setCancelable(false)
                    builder.setTitle("Rate Message")
                        .setMessage("Please give us ratings & Review ?")
                        .setCancelable(false)
                        .setPositiveButton("Rate Us") { dialog, id ->
                            updateApp()
                            dialog.dismiss()
                        }
                        .setNegativeButton("Cancel") { dialog, id -> dialog.dismiss() }
                    val dialog = builder.create()
                    dialog.show()
                    val textView = dialog.findViewById(android.R.id.message) as TextView?
                    val typeface = ResourcesCompat.getFont(context!!.applicationContext, R.font.kohosemibold)
                    textView!!.typeface = typeface
                } else {
                    connectionDialog()
                }
            }
        }, context!!)

    }

    /**
     * Opens this package's store page using the market scheme. If no activity handles that scheme,
     * the ActivityNotFoundException branch opens the store's web page for the same package id
     * instead, and an error from that fallback is not caught here.
     */
    fun updateApp() {
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                if (internet!!) {
                    val uri = Uri.parse("market://details?id=" + context!!.packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY drops the store screen from the back stack once the user leaves
                    // it, and CLEAR_WHEN_TASK_RESET clears it when the task is reset from the
                    // launcher.
                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        context!!.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        context!!.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context!!.packageName)
                            )
                        )
                    }

                } else {
                    connectionDialog()
                }
            }
        }, context!!)

    }


    /**
     * Shares plain text through a chooser. The subject is the app name, and the text is a download
     * line followed by the store link for this package. Any exception from building or starting
     * the intent is caught and printed.
     */
    fun shareApp() {
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                if (internet!!) {
                    try {
                        L.e("")
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context!!.getString(R.string.app_name))
                        var shareMessage = "Download " + context!!.getString(R.string.app_name) + " App\n"
                        // The package name comes from the context at run time, so the link always
                        // points to the build that is running.
                        shareMessage =
                                shareMessage + "https://play.google.com/store/apps/details?id=" + context!!.packageName + " \n"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                        context!!.startActivity(Intent.createChooser(shareIntent, "choose one"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    connectionDialog()
                }
            }
        }, context!!)

    }

    /**
     * Opens StandardWebView when online, otherwise shows the no-connection notice. The Intent
     * carries no extras.
     */
    fun privacy() {
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                if (internet!!) {

                    context!!.startActivity(Intent(context, StandardWebView::class.java))
                } else {
                    connectionDialog()
                }
            }
        }, context!!)

    }


}
