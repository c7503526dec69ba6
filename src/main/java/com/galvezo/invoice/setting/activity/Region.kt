/*
 * Lets the user pick a language, currency and date format from bottom sheets, writes each pick to
 * PreferenceCache at once, and on leaving sends changed values to the server through
 * SettingsViewModel. onCreate takes a snapshot of the three stored values, and handleSave compares
 * it with the current ones to decide between simply finishing and calling saveRegion. Currency and
 * date-format lists come from two LiveData fetches started by observeViewModel, which store their
 * results in currencyResults and dateFormatResults. Each sheet copies these into its own list when
 * it opens. A successful update shows a dialog that cannot be dismissed, and its OK button
 * relaunches the app from SplashActivity.
 */
package com.galvezo.invoice.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.CurrencyItemBinding
import com.galvezo.invoice.binding.DateFormatBinding
import com.galvezo.invoice.binding.HeaderBinding
import com.galvezo.invoice.binding.LocaleBinding
import com.galvezo.invoice.binding.SimpleRecyclerBinding2
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.CurrencyModel
import com.galvezo.invoice.setting.model.DateFormatModel
import com.galvezo.invoice.setting.model.LocaleModel
import com.galvezo.invoice.splash.activity.SplashActivity
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.view.GenericRecylerView
import java.util.Objects

/**
 * Acts as its own click handler: binding.setHandler(this) routes taps from the layout's views into
 * onClick.
 */
class Region : BaseActivity<HeaderBinding>(), ViewClickListener {

    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Baseline values read once in onCreate for handleSave to compare against; each is null when
     * its key has no stored value.
     */
    private var savedLanguage: String? = null
    private var savedCurrency: String? = null
    private var savedDateFormat: String? = null
    /**
     * Set when the fetches start, so later sheet taps in onClick do not add a second pair of
     * observers; it stays false if onCreate found no network, so the first currency or date tap
     * starts the fetches.
     */
    private var listsRequested = false

    override fun getLayoutId(): Int = R.layout.activity_region

    /**
     * Backing list handed to the sheet adapter through setList; each show*Sheet method clears and
     * refills its own list before notifying the adapter.
     */
    private val localeItems: MutableList<LocaleModel> = ArrayList()
    private val currencyItems: MutableList<CurrencyModel?> = ArrayList()
    /**
     * Replaced wholesale on each SUCCESS emission with non-null data, so it stays an empty list
     * until a fetch has succeeded.
     */
    var currencyResults: List<CurrencyModel> = ArrayList<CurrencyModel>()
    private val dateFormatItems: MutableList<DateFormatModel> = ArrayList()
    var dateFormatResults: List<DateFormatModel> = ArrayList<DateFormatModel>()

    /**
     * Sheet picks write preferences immediately, so rereading them here shows whether anything
     * changed since onCreate. Example: snapshot currency "USD", user picks "EUR", then curCode
     * "EUR" != savedCurrency and saveRegion runs. Picking the same value again leaves all three
     * equal, and the screen just closes.
     */
    private fun handleSave() {
        val langName = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_LANGUAGE_KEY)
        val curCode = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_CURRENCY_KEY)
        val dfFormat = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_DATE_FORMAT_KEY)
        if (savedLanguage==langName && savedCurrency==curCode && savedDateFormat==dfFormat) {
            finish()
        } else {
            saveRegion()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so the same SettingsViewModel instance is
        // returned across configuration changes.
        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        binding.setHandler(this)

        // Load current region settings for change detection
        savedLanguage = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_LANGUAGE_KEY)
        savedCurrency = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_CURRENCY_KEY)
        savedDateFormat = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_DATE_FORMAT_KEY)

        // 调用接口获取货币和日期格式
        observeViewModel()

        // super.onCreate has already consumed the bundle by this point, so emptying it here comes
        // after the superclass has read it.
        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    private fun observeViewModel() {
        // Both requests start only when the network is up; listsRequested is set before observing
        // so that onClick skips this method once the requests have begun.
        if (isNetworkAvailable()){
            listsRequested = true
            // Observed with this activity as lifecycle owner. Either terminal status hides the
            // loading indicator, ERROR also shows the message, and SUCCESS with non-null data
            // replaces currencyResults through an unchecked cast; any other status changes
            // nothing.
            settingsViewModel.fetchCurrencies().observe(this, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if ((resource != null) && ((resource.status == ResourceStatus.ERROR
                                || resource.status == ResourceStatus.SUCCESS))
                    ) {
                        hideLoading()
                    }
                    if (resource!!.status == ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }
                    if (resource.status == ResourceStatus.SUCCESS) {
                        run {
                            if (resource.data != null) {
                                currencyResults = resource.data as List<CurrencyModel>
                            }
                        }
                    }
                }
            })

            // Same handling as the currency observer but writes dateFormatResults; the two fetches
            // run independently, and whichever reaches a terminal status first hides loading.
            settingsViewModel.fetchDateFormats().observe(this, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if ((resource != null) && ((resource.status == ResourceStatus.ERROR
                                || resource.status == ResourceStatus.SUCCESS))
                    ) {
                        hideLoading()
                    }
                    if (resource!!.status == ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }
                    if (resource.status == ResourceStatus.SUCCESS) {
                        run {
                            if (resource.data != null) {
                                dateFormatResults = resource.data as List<DateFormatModel>
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds a new bottom sheet on each call from the shared locale_bottom_sheet layout, with an
     * offline RecylerBuilder bound to currencyItems. The list is filled from currencyResults only
     * after the listener is attached, and then the adapter is notified.
     */
    private fun showCurrencySheet() {
        currencyItems.clear()
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding: SimpleRecyclerBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(mBottomSheetDialog.context),
            R.layout.locale_bottom_sheet,
            null,
            false
        )
        mBottomSheetDialog.setContentView(sheetBinding.root)
        val requestBuilder = RecylerBuilder.Builder<CurrencyModel>(this)
        requestBuilder.setList(currencyItems)
        requestBuilder.setOffline(true)
        requestBuilder.setLayout(R.layout.item_currency)
        val request: RecylerBuilder<CurrencyModel> = requestBuilder.build() as RecylerBuilder<CurrencyModel>

        sheetBinding.recyclerView.setup(request)
        sheetBinding.recyclerView
            .setDataListner(object : GenericRecylerView.DataListener<CurrencyModel, CurrencyItemBinding> {
                // Writes the item's currency code and name to preferences right away, which is
                // what lets handleSave detect a change, then shows the name in titleView and
                // dismisses the sheet.
                override fun onBind(data: Any?, i: Int, binding: ViewDataBinding?) {
                    PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_KEY, (data as CurrencyModel).currency)
                    PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_CURRENCY_NAME_KEY, (data as CurrencyModel).name)
                    this@Region.binding.titleView.setText(data.name)
                    mBottomSheetDialog.dismiss()
                }

                override fun filter(query: String, items: List<CurrencyModel>
                ): List<CurrencyModel> {
                    TODO("Not yet implemented")
                }

                // Per-row binding only assigns the model to the item layout's currency variable;
                // selection handling lives in onBind above.
                override fun onBindViewHolder(
                    model: CurrencyModel,
                    position: Int,
                    binding: CurrencyItemBinding,
                    holder: GenericAdapter<*, *>.ViewHolder
                ) {
                    binding.setCurrency(model)
                }
            })

        // An empty currencyResults means no successful fetch has arrived yet, so the user gets a
        // wait message and no sheet is shown.
        if (currencyResults.size>0) {
            currencyItems.addAll(currencyResults)
            Objects.requireNonNull(sheetBinding.recyclerView.adapter).notifyDataSetChanged()
            mBottomSheetDialog.show()
        } else {
            showError("Wait! We are currently loading the data...")
        }
    }

    /**
     * Same structure as showCurrencySheet but bound to dateFormatItems and item_date_format. It
     * has no emptiness check, so the sheet opens with whatever dateFormatResults holds at that
     * moment.
     */
    private fun showDateFormatSheet() {
        dateFormatItems.clear()
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding: SimpleRecyclerBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(mBottomSheetDialog.context),
            R.layout.locale_bottom_sheet,
            null,
            false
        )
        mBottomSheetDialog.setContentView(sheetBinding.root)
        val requestBuilder = RecylerBuilder.Builder<DateFormatModel>(this)
        requestBuilder.setList(dateFormatItems)
        requestBuilder.setOffline(true)
        requestBuilder.setLayout(R.layout.item_date_format)
        val request: RecylerBuilder<DateFormatModel> = requestBuilder.build() as RecylerBuilder<DateFormatModel>

        sheetBinding.recyclerView.setup(request)
        sheetBinding.recyclerView
            .setDataListner(object : GenericRecylerView.DataListener<DateFormatModel, DateFormatBinding> {
                override fun onBind(data: Any?, i: Int, binding: ViewDataBinding?) {
                    // Shows the chosen format in subtitleView, then stores the format (the value
                    // handleSave compares) and the item's date under PREF_DATE_KEY.
                    this@Region.binding.subtitleView.setText((data as DateFormatModel).format)
                    PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_DATE_FORMAT_KEY, (data as DateFormatModel).format)
                    PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_DATE_KEY, (data as DateFormatModel).date)
                    mBottomSheetDialog.dismiss()
                }

                override fun filter(query: String, items: List<DateFormatModel>
                ): List<DateFormatModel> {
                    TODO("Not yet implemented")
                }

                override fun onBindViewHolder(
                    model: DateFormatModel,
                    position: Int,
                    binding: DateFormatBinding,
                    holder: GenericAdapter<*, *>.ViewHolder
                ) {
                    binding.setDateFormat(model)
                }
            })

        dateFormatItems.addAll(dateFormatResults)
        Objects.requireNonNull(sheetBinding.recyclerView.adapter).notifyDataSetChanged()
        mBottomSheetDialog.show()
    }

    /**
     * Unlike the other two sheets, this list is filled locally rather than from the server.
     */
    private fun showLocaleSheet() {
        localeItems.clear()
        val mBottomSheetDialog = BottomSheetDialog(this)
        val sheetBinding: SimpleRecyclerBinding2 = DataBindingUtil.inflate(
            LayoutInflater.from(mBottomSheetDialog.context),
            R.layout.locale_bottom_sheet,
            null,
            false
        )
        mBottomSheetDialog.setContentView(sheetBinding.root)
        val requestBuilder = RecylerBuilder.Builder<LocaleModel>(this)
        requestBuilder.setList(localeItems)
        requestBuilder.setOffline(true)
        requestBuilder.setLayout(R.layout.item_locate)
        val request: RecylerBuilder<LocaleModel> = requestBuilder.build() as RecylerBuilder<LocaleModel>

        sheetBinding.recyclerView.setup(request)
        sheetBinding.recyclerView
            .setDataListner(object : GenericRecylerView.DataListener<LocaleModel, LocaleBinding> {
                override fun onBind(data: Any?, i: Int, binding: ViewDataBinding?) {
                    // The display name is stored and shown no matter which position was chosen;
                    // only the language code and invoice label depend on the position.
                    PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_LANGUAGE_NAME_KEY, (data as LocaleModel).name)
                    this@Region.binding.amountView.setText(data.name)
                    // set invoice label and code based on language selection
                    when (i) {
                        0 -> { // English
                            PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_LANGUAGE_KEY, "en")
                            PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_INVOICE_LABEL_KEY, "invoice")
                        }
                        1 -> { // Dutch
                            PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_LANGUAGE_KEY, "nl")
                            PreferenceCache.helper.putString(activityContext, PrefKeys.PREF_INVOICE_LABEL_KEY, "factuur")
                        }
                    }
                    mBottomSheetDialog.dismiss()
                }

                override fun filter(query: String, items: List<LocaleModel>
                ): List<LocaleModel> {
                    TODO("Not yet implemented")
                }

                override fun onBindViewHolder(
                    model: LocaleModel,
                    position: Int,
                    binding: LocaleBinding,
                    holder: GenericAdapter<*, *>.ViewHolder
                ) {
                    binding.setModel(model)
                }
            })

        // The list is rebuilt from scratch on every call because localeItems is cleared at the top
        // of this method.
        localeItems.add(LocaleModel("1", "English (US)"))
        Objects.requireNonNull(sheetBinding.recyclerView.adapter).notifyDataSetChanged()
        mBottomSheetDialog.show()
    }

    /**
     * Starts SplashActivity after finishing this screen. finishAffinity then finishes this
     * activity and those beneath it in the task, so the user cannot navigate back to the old
     * screens.
     */
    private fun restartApp() {
        finish()
        val intent = Intent(activityContext, SplashActivity::class.java)
        startActivity(intent)
        finishAffinity()
    }

    /**
     * The language sent is the display text from amountView, not the "en" or "nl" code; currency
     * and date format come from preferences. Without network this method does nothing, and
     * handleSave leaves the screen open.
     */
    private fun saveRegion() {
        if (isNetworkAvailable()){
            showLoading("Please Wait...")
            val language: String = binding.amountView.text.toString()
            val currency = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_CURRENCY_KEY)!!
            val dateFormat = PreferenceCache.helper.getString(activityContext, PrefKeys.PREF_DATE_FORMAT_KEY)!!
            // Hides loading on either terminal status. ERROR shows the message and keeps the
            // screen open so the user can retry, and SUCCESS with non-null data opens the restart
            // dialog.
            settingsViewModel.updateRegion(language, currency, dateFormat).observe(this, object : Observer<Resource<*>?> {
                override fun onChanged(resource: Resource<*>?) {
                    if ((resource != null) && ((resource.status == ResourceStatus.ERROR
                                || resource.status == ResourceStatus.SUCCESS))
                    ) {
                        hideLoading()
                    }
                    if (resource!!.status == ResourceStatus.ERROR) {
                        showError(resource.message!!)
                    }
                    if (resource.status == ResourceStatus.SUCCESS) {
                        run {
                            if (resource.data != null) {
                                showRestartDialog()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The dialog cannot be cancelled, so the user can only leave it through OK, which restarts the
     * app.
     */
    private fun showRestartDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.restart_msg)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.OK) { dialog, which -> restartApp() }
        builder.show()
    }

    /**
     * Back goes through handleSave instead of closing directly: unchanged settings finish the
     * screen, and changed ones are sent to the server first.
     */
    override fun onBackPressed() {
        handleSave()
    }

    /**
     * The back arrow calls finish without handleSave, so picks stay in preferences but are not
     * sent to the server. The currency and date taps start the fetches if they never began, then
     * open the sheet at once. Because results arrive asynchronously, that first tap can find the
     * lists still empty.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> finish()
            R.id.et_language ->if (isNetworkAvailable()) showLocaleSheet()
            R.id.et_currency ->if (isNetworkAvailable()) { if (!listsRequested) observeViewModel(); showCurrencySheet() }
            R.id.et_date ->if (isNetworkAvailable()) { if (!listsRequested) observeViewModel(); showDateFormatSheet() }
            R.id.btn_save ->if (isNetworkAvailable()) handleSave()
        }
    }
}
