package com.fenvira

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

class SplashActivity : AppCompatActivity(), ApiCall.onRefCallApi {
    override fun onResponse() {
        // Finishing removes the splash from the back stack, so Back from ChooseActivity does not
        // return here.
        startActivity(Intent(this@SplashActivity, ChooseActivity::class.java))
        finish()
    }

    override fun onFailed() {
        failedToLoad()
    }

    fun failedToLoad() {
        try {
            // Not cancelable, so the user has to choose Retry or Cancel. Retry starts a new
            // ApiCall reporting back to this activity, so another failure shows this dialog again.
            val builder = AlertDialog.Builder(this@SplashActivity)
            builder.setTitle("Network Error")
                .setMessage("Connection not established,Please try again").setCancelable(false)
                .setPositiveButton("Retry") { di, i ->
                    ApiCall(
                        this@SplashActivity,
                        this@SplashActivity
                    ).list()
                    di.dismiss()
                }.setNegativeButton("Cancel") { di, i ->
                    finish()
                    di.dismiss()
                }

            val alertDialog = builder.create()
            alertDialog.show()
            // The message view can only be looked up after show(). If it is absent, the exception
            // is caught and the dialog keeps its default font.
            val textView =
                alertDialog.findViewById<TextView>(android.R.id.message)
            val typeface = ResourcesCompat.getFont(this@SplashActivity, R.font.kohosemibold)
            textView!!.typeface = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var method: Methods? = null
    // Set once the list call is sent, so coming back to the front does not send a second one.
    var listRequested = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        method = Methods(this)
        L.e("")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume. The list call is sent only once; after a failure, Retry in
        // the dialog sends the next one. Without a connection the check repeats on each resume.
        InternetCheck(object : InternetCheck.Consumer {
            override fun accept(internet: Boolean?) {
                if (internet!!) {
                    if (!listRequested) {
                        listRequested = true
                        ApiCall(this@SplashActivity, this@SplashActivity).list()
                    }
                } else {
                    method!!.connectionDialog(this@SplashActivity)
                }
            }
        }, this)
    }
}
