/*
 * Shows a web page whose address and title come from the launching intent's "URLink" and
 * "screenName" extras, with a loading dialog from BaseActivity covering the load. The
 * WebViewClient hides the dialog when the page finishes or fails. A five-second timer reports a
 * failure if the dialog is still showing by then. Without both extras the screen shows an error
 * and closes two seconds later.
 */
package com.galvezo.invoice.main.activity

import android.os.Bundle
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.WebViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Helpsection : BaseActivity<WebViewBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_helpsection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.backButton.setOnClickListener { finish() }

        binding.webPage.settings.pluginState = WebSettings.PluginState.ON
        binding.webPage.settings.javaScriptEnabled = true
        showLoading("Please Wait...")
        binding.webPage.webViewClient = object : WebViewClient() {
            // Every link the user follows loads inside this same view. Returning true stops the
            // system from handling the link elsewhere.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("TAG", "Processing webview url click...")
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.e("TAG", "Finished loading URL: $url")
                hideLoading()
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                hideLoading()
                showError("" + description)
                Log.e("TAG", "Error: $description")
            }
        }
        binding.webPage.settings.allowFileAccess = true
        binding.webPage.settings.useWideViewPort = true
        binding.webPage.settings.loadWithOverviewMode = true
        binding.webPage.settings.setSupportZoom(true)
        binding.webPage.settings.builtInZoomControls = true
        binding.webPage.settings.displayZoomControls = false
        binding.webPage.settings.javaScriptEnabled = true
        binding.webPage.settings.loadsImagesAutomatically = true


        // Both keys must be present. The extras bundle itself must exist too, since intent.extras
        // is forced non-null. InformationActivity.openWebPage supplies both keys.
        if (intent.extras!!.containsKey("URLink") && intent.extras!!.containsKey("screenName")) {
            val linkurl = intent.extras!!.getString("URLink")
            val screenName = intent.extras!!.getString("screenName")
            binding.title.text = screenName
            binding.webPage.loadUrl(linkurl!!)
            // Report a failure if the page is still loading after five seconds
            GlobalScope.launch(Dispatchers.IO) {
                delay(5000)
                withContext(Dispatchers.Main) {
                    // If onPageFinished or onReceivedError has already hidden the dialog, nothing
                    // is reported and hideLoading simply runs again. Otherwise the page is treated
                    // as failed.
                    if (loadingDialog!!.isShowing) {

                        showError("Failed to load!")
                    }
                    hideLoading()
                }
            }
        } else {

            showError("Something Wrong")

            GlobalScope.launch(Dispatchers.IO) {
                // Leaves the error visible for two seconds before closing.
                delay(2000)
                finish()
            }

        }
    }

}
