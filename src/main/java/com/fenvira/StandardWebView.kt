package com.fenvira

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class StandardWebView : AppCompatActivity() {

    internal var webview: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_browser)

        webview = findViewById(R.id.webview)
        webview!!.settings.javaScriptEnabled = true
        webview!!.settings.builtInZoomControls = true
        // Together with useWideViewPort, the page is laid out on a wide viewport and zoomed out to
        // fit the screen width.
        webview!!.settings.loadWithOverviewMode = true
        webview!!.settings.useWideViewPort = true

        webview!!.loadUrl(AppConstant.PP_URL)

        webview!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
            }
        }
        webview!!.webViewClient = InsideWebViewClient()

    }

    private inner class InsideWebViewClient : WebViewClient() {
        /**
         * The link is loaded in this WebView instead of being handed to another app. Returning
         * true keeps the WebView from loading it a second time.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
