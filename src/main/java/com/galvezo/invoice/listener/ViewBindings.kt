/*
 * Fills TextViews and ImageViews from values stored through PreferenceCache's helper, falling back
 * to fixed defaults when a preference is empty. The Formatter instance holds the logic, and the
 * object's @JvmStatic methods forward to that shared formatter so callers can reach them as static
 * methods. Price methods prefix the stored currency symbol, or "$", to amounts rounded by
 * roundToCents. Image methods load a server path appended to ApiClient.baseUrl through Glide.
 */
package com.galvezo.invoice.listener

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.galvezo.invoice.R
import java.math.BigDecimal
import java.math.RoundingMode
import com.galvezo.invoice.result.ApiClient

object ViewBindings {
    @JvmField
    val formatter = Formatter()

    class Formatter() {
        // The text comes only from the stored currency name; because a missing key reads as the
        // empty string, an unset preference shows "USD ($)".
        fun setCurrency(textview: TextView, value: String) {
            val currencyName = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_CURRENCY_NAME_KEY
            )
            if (!TextUtils.isEmpty(currencyName)) {
                textview.text = currencyName
            } else {
                textview.text = "USD ($)"
            }
        }

        fun setPriceHint(textview: TextView, value: String?) {
            val currencySymbol = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_CURRENCY_KEY
            )
            // The stored symbol is used only when value is also non-null; otherwise the hint uses
            // "$", so a null value yields "$ null".
            if (value != null && !TextUtils.isEmpty(currencySymbol)) {
                textview.hint = "$currencySymbol " + value
            } else {
                textview.hint = "$ $value"
            }
        }

        fun setPrice(textview: TextView, value: String?) {
            val currencySymbol = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_CURRENCY_KEY
            )
            if (value != null && !TextUtils.isEmpty(currencySymbol)) {
                if (value.isNotEmpty() && value != "null") {
                    textview.text = "$currencySymbol " + roundToCents(value.toDouble())
                } else {
                    textview.text = "$currencySymbol $value"
                }
            } else {
                // Same parsing rules, using "$" when no symbol is stored or value is null.
                if (value != null && value.isNotEmpty() && value != "null") {
                    textview.text = "$ " + roundToCents(value.toDouble())
                } else {
                    textview.text = "$ $value"
                }
            }
        }

        fun setLineItem(textview: TextView, value: String, value2: String) {
            val currencySymbol = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_CURRENCY_KEY
            )
            if (!TextUtils.isEmpty(currencySymbol)) {
                // With symbol "€", value "3" and value2 "2.5", this gives "3 x € 2.5". Without a
                // symbol it gives "3 x $ 2.5".
                textview.text = "${value} x $currencySymbol ${roundToCents(value2.toDouble())}"
            } else {
                textview.text = "${value} x $ ${roundToCents(value2.toDouble())}"
            }
        }

        fun setDateFormat(textview: TextView, value: String) {
            val dateFormat = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_DATE_FORMAT_KEY
            )
            // The stored pattern string itself is displayed, not a date formatted with it.
            if (dateFormat != null && !TextUtils.isEmpty(dateFormat)) {
                textview.text = dateFormat
            } else {
                textview.text = "MM/dd/yyyy"
            }
        }

        fun setLanguage(textview: TextView, value: String) {
            val getLanguage = PreferenceCache.helper.getString(
                textview.context,
                PrefKeys.PREF_LANGUAGE_NAME_KEY
            )
            // Shows the stored language name, or "English (US)" when none is stored.
            if (!TextUtils.isEmpty(getLanguage)) {
                textview.text = getLanguage
            } else {
                textview.text = "English (US)"
            }
        }

        fun loadCompanyImage(image: ImageView, l: String?) {
            // A null or empty path shows the select_image_button drawable; otherwise the path is
            // appended to ApiClient.baseUrl, the default company image shows while loading, and
            // the refresh icon replaces it on failure or after the 2000 ms timeout.
            if (l != null && l.isNotEmpty() && image.context != null && l != "") {
                Glide.with(image.context)
                    .load("${ApiClient.baseUrl}$l")
                    .placeholder(R.drawable.ic_default_company_image)
                    .error(R.drawable.ic_baseline_refresh_24)
                    .timeout(2000)
                    .into(image)
            } else {
                Glide.with(image.context)
                    .load(R.drawable.select_image_button)
                    .into(image)
            }
        }

        fun loadImage(image: ImageView, l: String?) {
            // Works like loadCompanyImage but shows no placeholder while the request runs.
            if (l != null && l.isNotEmpty() && image.context != null && l != "") {
                Glide.with(image.context)
                    .load("${ApiClient.baseUrl}$l")
                    .error(R.drawable.ic_baseline_refresh_24)
                    .timeout(2000)
                    .into(image)
            } else {
                Glide.with(image.context)
                    .load(R.drawable.select_image_button)
                    .into(image)
            }
        }

        // Rounds to two decimal places using banker's rounding
        fun roundToCents(value: Double): Double {
            // BigDecimal(value) takes the exact binary value of the double, so 2.675, stored as
            // 2.67499..., becomes 2.67, while the exactly representable 0.125 is a true tie and
            // rounds to even, giving 0.12.
            return BigDecimal(value).setScale(2, RoundingMode.HALF_EVEN).toDouble()
        }
    }

    /**
     * Each static wrapper forwards its arguments unchanged to the shared formatter.
     */
    @JvmStatic
    fun setCurrency(textview: TextView, value: String) {
        formatter.setCurrency(textview, value)
    }

    @JvmStatic
    fun setPriceHint(textview: TextView, value: String?) {
        formatter.setPriceHint(textview, value)
    }

    @JvmStatic
    fun setPrice(textview: TextView, value: String?) {
        formatter.setPrice(textview, value)
    }

    @JvmStatic
    fun setLineItem(textview: TextView, value: String, value2: String) {
        formatter.setLineItem(textview, value, value2)
    }

    @JvmStatic
    fun setDateFormat(textview: TextView, value: String) {
        formatter.setDateFormat(textview, value)
    }

    @JvmStatic
    fun setLanguage(textview: TextView, value: String) {
        formatter.setLanguage(textview, value)
    }

    @JvmStatic
    fun loadCompanyImage(image: ImageView, l: String?) {
        formatter.loadCompanyImage(image, l)
    }

    @JvmStatic
    fun loadImage(image: ImageView, l: String?) {
        formatter.loadImage(image, l)
    }
}
