/*
 * Decides where the app goes after launch. It reads the stored access token, and when the network
 * is up it loads remote settings through SplashViewModel, caches the terms-of-use and
 * privacy-policy text, and compares the server's app version with the installed version code. An
 * older install gets a non-cancelable update dialog. Otherwise, after a one-second delay on the
 * shared handler, it opens the tutorial when the token is empty or the home screen when it is not,
 * and finishes itself. onDestroy clears pending callbacks so no delayed navigation runs after the
 * activity is gone.
 */
package com.galvezo.invoice.splash.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvezo.invoice.R
import com.galvezo.invoice.ViewIds
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.AbstractEmailHistoryIconBinding
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.registration.activity.TutorialFirstScreen
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.splash.viewmodel.SplashViewModel

class SplashActivity : BaseActivity<AbstractEmailHistoryIconBinding>() {

    /**
     * Created in onCreate before observeSettings runs, which needs it.
     */
    private lateinit var settingViewModel: SplashViewModel

    /**
     * Empty means no stored access token; every branch uses this to choose tutorial over home.
     */
    var token = ""
    private var updateDialog: Dialog? = null
    /**
     * The no-argument Handler binds to the creating thread's looper. Every delayed navigation is
     * posted here so onDestroy can cancel them all at once.
     */
    val handler = Handler()
    private var logTag = "SplashActivity"
    private val delayMillis = 1000L

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw if getString returns null for this key.
        token = PreferenceCache.helper.getString(this, PrefKeys.accessTokenKey)!!
        settingViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        observeSettings()

        savedInstanceState?.clear()
    }

    private fun observeSettings() {
        // Settings are loaded only when online. Offline, it navigates as a failed load does.
        if (isNetworkAvailable()) {
            // Statuses other than ERROR and SUCCESS are ignored by this observer.
            settingViewModel.loadSetting().observe(this, Observer {
                if (it.status == ResourceStatus.ERROR) {
                    Log.e(logTag, "" + it.message)
                    // After showing the message, navigation goes ahead as if no settings had been
                    // loaded.
                    showError(it.message!!)
                    if (token.isEmpty()) {
                        openTutorial()
                    } else {
                        handler.postDelayed(HomeLauncher(this), delayMillis)
                    }
                }

                if (it.status == ResourceStatus.SUCCESS) {
                    // A SUCCESS with null data posts no navigation, so the splash stays on screen.
                    if (it.data != null) {
                        val settingModel = it.data
                        Log.e("Setting Model ", settingModel.toString())

                        PreferenceCache.helper.putString(
                            this,
                            PrefKeys.termsOfUseKey,
                            settingModel.terms_of_use
                        )
                        PreferenceCache.helper.putString(
                            this,
                            PrefKeys.privacyPolicyKey,
                            settingModel.privacy_policy
                        )

                        // An empty app_version skips the version check and opens the tutorial when
                        // no token is stored, otherwise home.
                        if (settingModel.app_version != "") {
                            // The version string must parse as a number; for example "13" becomes
                            // 13.0, and a non-numeric string throws NumberFormatException.
                            checkVersion(settingModel.app_version.toDouble())
                        } else if (token.isEmpty()) {
                            openTutorial()
                        } else {
                            handler.postDelayed(HomeLauncher(this), delayMillis)
                        }
                    }
                }
            })
        } else if (token.isEmpty()) {
            openTutorial()
        } else {
            handler.postDelayed(HomeLauncher(this), delayMillis)
        }
    }

    private fun checkVersion(versionBE: Double) {
        Log.e("Splash", "checkVersion Called ")
        val db = getAppVersionCode()
        // Example: installed code 12 against server 13.0 gives 12.0 < 13.0, so the update dialog
        // shows; against 12.0 the values are equal, so no update is needed.
        if (db >= versionBE) {
            Log.e("Splash", "No Update Needed")
            if (token.isEmpty()) {
                Log.e("Splash", "Toaken is null while no update nedded")
                openTutorial()
            } else {
                Log.e("Splash", "Toaken is not null while no update nedded")
                handler.postDelayed({ openHome() }, delayMillis)
            }
        } else {
            Log.e("Splash", "Update Needed")
            showUpdateDialog()
        }
    }

    private fun getAppVersionCode(): Double {
        // If the package lookup fails this stays 1, so any server version above 1.0 triggers the
        // update dialog.
        var versionCode = 1
        try {
            val pInfo =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            versionCode = pInfo.versionCode
        } catch (ne: PackageManager.NameNotFoundException) {
            ne.printStackTrace()
        }
        return versionCode.toDouble()
    }

    private fun openTutorial() {
        handler.postDelayed({ openTutorialScreen() }, delayMillis)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, including queued tutorial or
        // home launches.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun openHome() {
        startActivity(Intent(activityContext, HomeNew::class.java))
        finish()
    }

    private fun openTutorialScreen() {
        startActivity(Intent(this, TutorialFirstScreen::class.java))
        finish()
    }

    /**
     * Does the same as openHome, as a named Runnable instead of a lambda.
     */
    private class HomeLauncher(private val activity: SplashActivity) : Runnable {
        override fun run() {
            activity.startActivity(Intent(activity.activityContext, HomeNew::class.java))
            activity.finish()
        }
    }

    fun showUpdateDialog() {
        Log.e("Splash", "Showing Daialogue ")
        updateDialog =
            Dialog(activityContext!!)
        updateDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        updateDialog!!.setContentView(R.layout.update_dialogue)
        updateDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The button opens the app's store listing through an ACTION_VIEW intent, then dismisses
        // the dialog and finishes the splash without starting any other screen.
        updateDialog!!.findViewById<TextView>(ViewIds.updateNow)
            .setOnClickListener {
                startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                    )
                )
                updateDialog!!.dismiss()
                finish()
            }
        // Back presses and outside taps cannot close the dialog, so the button is its only exit.
        updateDialog!!.setCancelable(false)

        updateDialog!!.show()
    }
}
