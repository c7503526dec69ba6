/*
 * Holds process-wide state: the current activity that other code registers, a lifecycle owner, the
 * database, the API service and the token-expired dialog. getInstance() only works once onCreate
 * has assigned mInstance. showTokenExpiredDialog depends on a registered activity to supply a
 * window, and it leads to logout either through its close button or when the window is gone.
 * logout clears the stored session fields and restarts at LoginActivity in a fresh task.
 */
package com.galvezo.invoice.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleOwner
import com.galvezo.invoice.R
import com.galvezo.invoice.database.AppDatabase
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.registration.activity.LoginActivity
import com.galvezo.invoice.result.ApiClient
import com.galvezo.invoice.result.InvoiceApi
import com.smartlook.sdk.smartlook.SmartlookBase
import com.squareup.picasso.Picasso

/**
 * Process-wide singleton. mInstance is lateinit, so calling getInstance() before onCreate
 * throws UninitializedPropertyAccessException.
 */
class MyApplication : Application() {

    /**
     * Holds whichever activity last passed itself to setActivity, and keeps it until
     * setActivity(null) is called.
     */
    private var activity: Activity? = null
    private var lifecycleOwner: LifecycleOwner? = null

    fun getActivity(): Activity? = activity

    companion object {
        private lateinit var mInstance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication {
            return mInstance
        }
    }
    private var database: AppDatabase? = null

    fun getDatabase(context: Context): AppDatabase {
        // AppDatabase.getDatabase is called on every request, and the field is overwritten with
        // its result each time.
        database = AppDatabase.getDatabase(context)
        return database!!
    }
    private var apiService: InvoiceApi? = null

    @Synchronized
    fun createApiService(): InvoiceApi {
        apiService = ApiClient.getRetrofit()!!
            .create(InvoiceApi::class.java)
        return apiService!!
    }
    private var tokenDialog: AlertDialog? = null

    fun logout() {
        tokenDialog?.takeIf { it.isShowing }?.dismiss()
        // Session values are overwritten with empty strings rather than removed, so readers see an
        // empty value instead of a missing key.
        PreferenceCache.helper.putString(this, PrefKeys.accessTokenKey, "")
        PreferenceCache.helper.putString(this, PrefKeys.businessEmailKey, "")
        PreferenceCache.helper.putString(this, PrefKeys.businessNameKey, "")
        PreferenceCache.helper.putString(this, PrefKeys.businessLogoKey, "")

        val loginIntent = Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Starting an activity from the application context requires NEW_TASK, and CLEAR_TASK
            // removes the old back stack so Back cannot return to signed-in screens.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(loginIntent)
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    fun showTokenExpiredDialog() {
        // Without a registered activity the call does nothing, because the dialog needs an
        // activity window.
        if (activity != null) {
            // A dialog already on screen is not rebuilt, so repeated expired-token responses
            // produce only one dialog.
            if (tokenDialog == null || !tokenDialog!!.isShowing) {
                val builder = AlertDialog.Builder(activity!!)
                builder.setCancelable(false)
                val inflater = activity!!.layoutInflater
                val view: View = inflater.inflate(R.layout.dialog_token_expire, null)
                builder.setView(view)
                tokenDialog = builder.show()
                tokenDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // builder.show() both creates and displays the dialog, and it is hidden at once so
                // that the block below is the single place that shows it, inside the
                // BadTokenException handler.
                tokenDialog!!.dismiss()
                val bt_close: Button = view.findViewById(R.id.bt_close)
                bt_close.setOnClickListener {
                    logout()
                }

            }
            if (tokenDialog != null && !tokenDialog!!.isShowing) {
                try {
                    tokenDialog!!.show()
                } catch (t: WindowManager.BadTokenException) {
                    logout()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so anything below may call getInstance().
        mInstance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Session recording only in non-debuggable builds
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            SmartlookBase.setupAndStartRecording("YOUR_SMARTLOOK_API_KEY")
        }

        // Registering this instance here makes every later Picasso.get() return it, and Picasso
        // refuses to set a singleton once one already exists.
        Picasso.setSingletonInstance(
            Picasso.Builder(this)
                .build()
        )

    }

}
