package com.galvezo.invoice.setting.activity

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Created once in ChooseTemplate.onCreate and kept in its smoothScroller field.
 */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    // -1 snaps the target item to the start
    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}
