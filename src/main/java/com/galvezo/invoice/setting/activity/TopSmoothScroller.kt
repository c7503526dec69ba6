package com.galvezo.invoice.setting.activity

import android.content.Context
import androidx.recyclerview.widget.g_2

/**
 * Created once in ChooseTemplate.onCreate and kept in its smoothScroller field.
 */
class TopSmoothScroller(context: Context?) : g_2(context) {
    // -1 snaps the target item to the start
    override fun B(): Int {
        return -1
    }
}
