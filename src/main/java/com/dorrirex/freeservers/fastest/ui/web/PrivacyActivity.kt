package com.dorrirex.freeservers.fastest.ui.web

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy policy shipped with the app.
 */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // android_asset reads from the app package itself, with no network.
        setContentView(WebView(this).apply { loadUrl("file:///android_asset/privacy.html") })
    }
}
