/*
 * A single-method callback that receives the View that was clicked.
 */
package com.galvezo.invoice.listener

import android.view.View

interface ViewClickListener {
    fun onClick(view: View)
}
