/*
 * Reads and writes string values in a private SharedPreferences file named "Cache" through
 * CacheHelper, which stores the preferences and editor it opens in the object's shared fields.
 * Each helper call overwrites those fields, so getPreferences and getEditor return whatever the
 * last helper call or setter left there, or null before either has run.
 */
package com.galvezo.invoice.listener

import android.content.Context
import android.content.SharedPreferences

object PreferenceCache {

    @JvmField
    val helper = CacheHelper()
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    fun getPreferences(): SharedPreferences? {
        return preferences
    }

    fun setPreferences(preferences: SharedPreferences?) {
        PreferenceCache.preferences = preferences
    }

    fun getEditor(): SharedPreferences.Editor? {
        return editor
    }

    fun setEditor(editor: SharedPreferences.Editor?) {
        PreferenceCache.editor = editor
    }

    class CacheHelper {

        fun getString(context: Context, key: String): String? {
            preferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE)
            // A missing key returns the empty string, not null.
            return preferences!!.getString(key, "")
        }

        fun putString(context: Context, key: String, value: String?): String {
            preferences = context.getSharedPreferences("Cache", Context.MODE_PRIVATE)
            editor = preferences!!.edit()
            editor!!.putString(key, value)
            // commit writes synchronously before the key is returned.
            editor!!.commit()
            return key
        }
    }
}
