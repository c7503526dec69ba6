/*
 * Shows the app version and opens the privacy policy, terms of use and help pages in Helpsection.
 * The privacy and terms links come from PreferenceCache when a non-empty value is stored there,
 * and fall back to a built-in address otherwise. Help always uses its built-in address.
 */
package com.galvezo.invoice.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.VersionBinding
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener

class InformationActivity : BaseActivity<VersionBinding>(), ViewClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_information
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so the layout's clickable views reach onClick below.
        binding.setClickHandler(this)
        binding.versionText.text = "V 1.3.8"
    }

    override fun onClick(view: View) {

        when (view.id) {
            R.id.iv_back_arrow -> finish()
            R.id.privacypolicy -> {

                // A stored empty value counts as not set, so the built-in address is used instead.
                if (PreferenceCache.helper.getString(this, PrefKeys.privacyPolicyKey)!="")
                {
                    val policy_url = PreferenceCache.helper.getString(this, PrefKeys.privacyPolicyKey)
                    openWebPage(policy_url!!, "Privacy policy")
                }else{
                    openWebPage("https://billing-app.example/privacy-policy/", "Privacy policy")
                }

            }
            R.id.termofuse -> {
                // Same rule as the privacy policy, using the terms-of-use key.
                if (PreferenceCache.helper.getString(this, PrefKeys.termsOfUseKey)!="")

                {
                    val terms_url = PreferenceCache.helper.getString(this, PrefKeys.termsOfUseKey)
                    openWebPage(terms_url!!, "Term of use")
                }else{
                    openWebPage("https://billing-app.example/terms-and-conditions/", "Term of use")
                }

            }
            R.id.help -> {
                openWebPage(
                    "https://billing-app.example/tutorials/",
                    "Help"
                )
            }
        }
    }

    /**
     * Passes the two extras Helpsection requires. Leaving either out makes that screen show an
     * error and close.
     */
    private fun openWebPage(url: String, screenName: String) {
        startActivity(
            Intent(this, Helpsection::class.java).putExtra("URLink", url).putExtra(
                "screenName",
                screenName
            )
        )
    }
}
