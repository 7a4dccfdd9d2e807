/*
 * Fills the activity with a WebView made in code, with no layout, and loads the "url" extra once
 * at creation. Advertasing.newReferal is what supplies that extra.
 */
package com.obnorio.robot.darling

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/**
 * Shows the page named by the "url" extra; with no url the page stays blank.
 */
class AdsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
