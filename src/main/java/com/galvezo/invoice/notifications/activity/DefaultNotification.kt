/*
 * Shows one notification's title, message body and image URL, taken from the launching Intent's
 * extras, through data binding. The activity is set as the binding's presenter, and its onClick
 * sends the back arrow to HomeNew.
 */
package com.galvezo.invoice.notifications.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.NotificationBinding
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.notifications.model.NotificationModel

class DefaultNotification : BaseActivity<NotificationBinding>(), ViewClickListener {

    override fun getLayoutId(): Int = R.layout.default_notification_activity

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> {
                // activityContext comes from BaseActivity, and the !! below throws if it is null.
                val context: Context? = activityContext
                startActivity(
                    Intent(
                        context!!, HomeNew::class.java
                    )
                )
                // finish removes this screen from the back stack, so leaving HomeNew does not come
                // back here.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding!!.setPresenter(this)
        // When extras exist, all three keys must hold strings, or !! throws NullPointerException.
        // messageBody fills the model's discription.
        if (intent != null && intent.extras != null) binding!!.setNotification(NotificationModel(
            intent.extras!!.getString("title")!!,
            intent.extras!!.getString("messageBody")!!,
            intent.extras!!.getString("imageUrl")!!
        ))

        savedInstanceState?.clear()
    }
}
