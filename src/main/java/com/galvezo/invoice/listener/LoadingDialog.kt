/*
 * A ProgressDialog preset as an untitled, indeterminate spinner with a fixed wait message, its
 * spinner tinted with the app's purple_200 color.
 */
package com.galvezo.invoice.listener

import android.app.ProgressDialog
import android.content.Context
import android.graphics.PorterDuff
import android.view.Window
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.galvezo.invoice.R

class LoadingDialog(context: Context?) : ProgressDialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        isIndeterminate = true
        setMessage("Please wait...")
        val progressBar = ProgressBar(context)
        // Mutating gives this copy its own state, so the tint does not spread to other spinners
        // that share the drawable.
        val drawable = progressBar.indeterminateDrawable.mutate()
        drawable.setColorFilter(
            ContextCompat.getColor(context!!, R.color.purple_200),
            PorterDuff.Mode.SRC_IN
        )
        setIndeterminateDrawable(drawable)
    }

}
