/*
 * Runs the screen for creating or editing one estimate, with three tabs for editing, a rendered
 * preview and email history, plus floating buttons and a menu to email, share, open, print, delete
 * or duplicate it. The preview path starts in estimateCommunicationEditScreen or
 * retryPdfRendering. Both call loadPreview, which merges the estimate with saved style preferences
 * into templateModel, renders HTML with the chosen template and saves it. createPdfFromHtml then
 * converts that file to a PDF and hands it to the preview tab. Converter errors come back through
 * onCommunicationError, which reruns loadPreview with currentEstimate. Every coroutine runs in
 * GlobalScope, and its Job is kept in jobs or a field so onDestroy can cancel it.
 */
package com.galvezo.invoice.estimate.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.EstimateDetailBinding
import com.galvezo.invoice.binding.MainTabsBinding2
import com.galvezo.invoice.estimate.model.EstimateModel
import com.galvezo.invoice.emailhistory.EditEstimateFragment
import com.galvezo.invoice.emailhistory.EmailHistoryFragment
import com.galvezo.invoice.emailhistory.PreviewEstimateFragment
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.activity.SendEmailActivity
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewVisibilityUtils
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.ContactSupport
import com.galvezo.invoice.setting.activity.Subscription
import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.template.InvoiceTemplate3HtmlConverter
import com.galvezo.invoice.template.InvoiceTemplate4Renderer
import com.galvezo.invoice.template.Template6Renderer
import com.galvezo.invoice.template.TemplateHtmlRenderer
import com.galvezo.invoice.template.TemplateOneRenderer
import com.galvezo.invoice.template.TemplateTwoHtmlConverter
import print.pdf.PdfConverter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

class CreateEstimateActivity : BaseActivity<MainTabsBinding2>() {
    /**
     * Read from the "estimate" intent extra and replaced through updateEstimate. It stays null for
     * a new estimate. printEstimate and shareEstimate force it with !!, while sendEstimateOrShare
     * checks it first.
     */
    var estimate: EstimateModel? = null
    /**
     * Built once in setupPager. Position 0 is the edit tab, 1 the preview tab and 2 the history
     * tab, and the casts in deleteEstimate, duplicateEstimate and createPdfFromHtml rely on that
     * order.
     */
    var pagerAdapter: TabPagerAdapter? = null
        private set
    var viewmodel: InvoiceViewModel? = null
        private set
    /**
     * True while the floating action menu is expanded. toggleFabVisibility flips it, and
     * hideFebToggle resets it.
     */
    private var headerVisible: Boolean = false
    /**
     * Assigned by estimateCommunicationEditScreen and loadPreview. onCommunicationError and
     * retryPdfRendering read it, so a call before either assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentEstimate: EstimateModel
    /**
     * Off-screen WebView that only printEstimate uses. It loads the server HTML and is printed
     * once the page finishes.
     */
    private lateinit var webView: WebView
    /**
     * Replaced on each loadPreview run and read by generateTemplate through defaultTemplateHtml,
     * so templates render the estimate most recently loaded.
     */
    private var templateModel: TemplateDefaultModel = TemplateDefaultModel()
    /**
     * This and statusBackground are set as a pair in loadPreview from model.paid, either
     * "Paid"/"paid-bg" or "UnPaid"/"unpaid-bg".
     */
    private var paymentStatus = ""
    private var statusBackground = ""
    /**
     * Written by saveHtmlToFile. loadPreview checks isInitialized before deleting it, because no
     * file exists before the first save.
     */
    private lateinit var htmlFile: File
    /**
     * Created in onCreate. Its error callback routes to onCommunicationError, which restarts the
     * preview pipeline.
     */
    var errorHandler: PdfConverter? = null
        private set
    lateinit var pdfJob: Job
    /**
     * The conversion currently running. createPdfFromHtml cancels the previous one before starting
     * another, and onDestroy cancels it directly as well as through jobs.
     */
    var converterJob: Job? = null
    var pdfFileJob: Job? = null
        private set
    var pdfRenderJob: Job? = null
        private set

    // Slots for the coroutines started by this screen
    private val jobs = MutableList<Job?>(17) { null }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_estimate
    }

    /**
     * Keeps fragments and titles in two parallel lists whose order is the tab order. It also
     * records the fragment instance actually attached to the pager.
     */
    inner class TabPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * FragmentPagerAdapter returns the fragment already in the FragmentManager when one
         * exists, for example after recreation. Storing it here makes getItem return the live
         * instance instead of the one first added.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        /**
         * Each call appends one fragment and one title together, which keeps the two lists the
         * same length for getCount and getPageTitle.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    /**
     * The order matters. The estimate extra is read before setupPager, which uses it to seed the
     * edit tab and the history id. Tab icons are set only after setupWithViewPager has built the
     * tabs from the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converter failures are delivered as strings and turned into a preview retry.
        errorHandler = PdfConverter.create(activityContext!!) { error: String ->
            onCommunicationError(error)
        }
        webView = WebView(this@CreateEstimateActivity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = ""
        viewmodel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            if (extras.containsKey("estimate")) {
                estimate = intent.extras!!.getParcelable("estimate")
            }
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setupPager(binding!!.viewPager)
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        // getTabAt returns null for a missing position, so these calls do nothing if the adapter
        // holds fewer tabs.
        binding!!.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_edit_tab)
        binding!!.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_preview_tab)
        binding!!.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_history_tab)
        // Tints a reselected tab's icon with orange_text_color and an unselected one with
        // report_btn_color. Selecting a tab leaves its icon unchanged.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Forced with !!, which holds only because all three tabs received an icon above.
                tab.icon!!.setColorFilter(
                    resources
                        .getColor(R.color.orange_text_color), PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon!!.setColorFilter(
                    resources
                        .getColor(R.color.report_btn_color), PorterDuff.Mode.SRC_IN
                )
            }
        })
        // Sends the estimate held by the edit tab, or a new one, to SendEmailActivity under
        // request code 100, which onActivityResult handles.
        binding!!.fabAdd.setOnClickListener { view: View ->
            if (pagerAdapter != null) {
                val fragItem = pagerAdapter!!.getItem(0)
                if (fragItem is EditEstimateFragment) {
                    val estimate = fragItem.estimateOrNew
                    startActivityForResult(
                        Intent(
                            activityContext, SendEmailActivity::class.java
                        ).putExtra(
                            "estimate", estimate
                        ).putExtra("type", "estimate"), 100
                    )
                }
            }
        }
        binding!!.fabInvoice.setOnClickListener { view: View ->
            toggleFabVisibility(view)
        }
        // Same as fabAdd, but first collapses the expanded menu via toggleFabVisibility on
        // fabInvoice so the rotation and headerVisible stay in step.
        binding!!.fabEstimate.setOnClickListener { view: View ->
            if (pagerAdapter != null) {
                val fragItem = pagerAdapter!!.getItem(0)
                if (fragItem is EditEstimateFragment) {
                    val estimate = fragItem.estimateOrNew
                    toggleFabVisibility(binding!!.fabInvoice)
                    startActivityForResult(
                        Intent(
                            activityContext, SendEmailActivity::class.java
                        ).putExtra(
                            "estimate", estimate
                        ).putExtra("type", "estimate"), 100
                    )
                }
            }
        }
        // Collapses the menu, then runs the same share flow as fabOptions.
        binding!!.fabExpense.setOnClickListener { view: View? ->
            toggleFabVisibility(binding!!.fabInvoice)
            sendEstimateOrShare()
        }
        binding!!.fabOptions.setOnClickListener { view: View? -> sendEstimateOrShare() }
        // The menu starts hidden, which matches headerVisible starting false.
        ViewVisibilityUtils.hide(binding!!.fabMenuItems)
        ViewVisibilityUtils.hide(binding!!.fabMenuContainer)
        savedInstanceState?.clear()
    }

    /**
     * Adds the tabs in the fixed order edit, preview, history. Without an estimate the edit tab
     * gets a blank EstimateModel and the history tab gets id "0".
     */
    private fun setupPager(pager: ViewPager) {
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(
            EditEstimateFragment.newInstance(
                estimate ?: EstimateModel()
            )!!, "Edit"
        )
        pagerAdapter!!.addFragment(
            PreviewEstimateFragment(), "Preview"
        )
        if (estimate != null) pagerAdapter!!.addFragment(
            EmailHistoryFragment.newInstance(
                estimate!!.estimate_id.toString()
            ), "History"
        ) else pagerAdapter!!.addFragment(EmailHistoryFragment.newInstance("0"), "History")
        pager.adapter = pagerAdapter
        // Any page change hides both menu views at once. On the preview tab, the message appears
        // when that fragment has a loadingJob but no preview has been requested, meaning
        // currentEstimate was never assigned.
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                ViewVisibilityUtils.hide(binding!!.fabMenuItems)
                ViewVisibilityUtils.hide(binding!!.fabMenuContainer)
                Log.i("TAG", "onPageSelected: Page chnaged")
                val fragment = pagerAdapter!!.getItem(position)
                if (fragment is PreviewEstimateFragment && fragment.loadingJob != null && !fragment.requireActivity().isFinishing) {
                    Log.i("TAG", "onPageSelected: Preview")
                    if (!this@CreateEstimateActivity::currentEstimate.isInitialized) {
                        showMessage("Estimate is not Yet Created!")
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Flips headerVisible and animates both menu views to match. For example, from false it
     * rotates the view, sets true and shows them. The next call reverses each step.
     */
    private fun toggleFabVisibility(view: View) {
        val show = !headerVisible
        ViewVisibilityUtils.rotate(view, show)
        headerVisible = show
        if (show) {
            ViewVisibilityUtils.showAnimated(binding!!.fabMenuItems)
            ViewVisibilityUtils.showAnimated(binding!!.fabMenuContainer)
        } else {
            ViewVisibilityUtils.hideAnimated(binding!!.fabMenuItems)
            ViewVisibilityUtils.hideAnimated(binding!!.fabMenuContainer)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_invoice, menu)
        return true
    }

    /**
     * Returns true for every item, so this activity consumes all menu selections, including ids it
     * doesn't handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.navigation_delete -> deleteEstimate()
            R.id.navigation_duplicate -> duplicateEstimate()
            R.id.navigation_open_in -> shareEstimate()
            R.id.navigation_print -> printEstimate()
            R.id.navigation_share -> sendEstimateOrShare()
            else -> {
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * GlobalScope coroutines aren't bound to the activity lifecycle, so this is the only place
     * they are stopped. Null slots are skipped.
     */
    override fun onDestroy() {
        jobs.forEach { it?.cancel() }
        converterJob?.cancel()
        super.onDestroy()
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Acts only on request 100 with RESULT_OK and a "message" extra. For example, with usageCount
     * 5 and no stored rate status the rating dialog appears. Once rateStatusKey is "1" it never
     * does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null && data.extras != null) {
                val bundle = data.extras
                if (bundle!!.containsKey("message")) {
                    showToast("Email sent to client")
                    val rate = PreferenceCache.helper.getString(this, PrefKeys.rateStatusKey)
                    Log.i("TAG", "sendInvoiceToMessage: $rate")
                    if (PrefKeys.usageCount() >= 5 && rate != "1") {
                        showRatingDialog()
                    }
                }
            }
        }
    }

    /**
     * Needs network access and a non-null estimate. The estimate's id fetches server HTML, which
     * the off-screen webView loads and prints when the page finishes.
     */
    private fun printEstimate() {
        if (isNetworkAvailable()) {
            showLoading("Creating Estimate...")
            viewmodel!!.loadInvoicePdf(estimate!!.estimate_id.toString())
                .observe(this@CreateEstimateActivity) { resource ->
                    if (resource != null && (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)) hideLoading()
                    if (resource!!.status === ResourceStatus.ERROR) showMessage(resource.message!!)
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        // Printing starts once the page has finished loading.
                        webView.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                printWebView(webView)
                            }
                        }
                        // The server returns a relative path, so it is prefixed with
                        // ApiClient.baseUrl.
                        webView.loadUrl(ApiClient.baseUrl + (resource.data as InvoicePdfModel).html)
                    }
                }
        }
    }

    /**
     * Builds the rating dialog from rating_dialogs. button3 goes to rateOnPlayStore and button2 to
     * handleRatingSubmit, with both handlers reading the same ratingBar.
     */
    fun showRatingDialog() {
        val builder = AlertDialog.Builder(this)
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        // A transparent window background lets only the inflated layout's own background show.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = LayoutInflater.from(this).inflate(R.layout.rating_dialogs, null)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        val rateus = view.findViewById<Button>(R.id.button3)
        val thanks = view.findViewById<Button>(R.id.button2)
        rateus.setOnClickListener(View.OnClickListener { rateOnPlayStore(ratingBar, this@CreateEstimateActivity, rateus, alertDialog, it) })
        thanks.setOnClickListener(
            View.OnClickListener {
                handleRatingSubmit(
                    ratingBar,
                    this@CreateEstimateActivity,
                    alertDialog,
                    thanks,
                    it
                )
            })
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                ratingBar,
                rating,
                fromUser
            )
        }
        alertDialog.setView(view)
        alertDialog.show()
    }

    /**
     * A rating of 0 only prompts the user. From above 0 up to 3 the rate button is hidden. Above
     * 3, for example 3.5, the store listing opens. No rate status is saved here.
     */
    private fun rateOnPlayStore(
        ratingBar: RatingBar,
        context: CreateEstimateActivity,
        button: Button,
        alertDialog: AlertDialog,
        it: View
    ) {
        if (ratingBar.rating <= 0f) {
            context.showMessage("Please rate this app!")
        } else if (ratingBar.rating <= 3f) button.visibility = View.GONE else try { // Opens the listing in the Play Store app only
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
            )
            intent.setPackage("com.android.vending")
            context.startActivity(intent)
            alertDialog.dismiss()
        } catch (thankyou: ActivityNotFoundException) { // Falls back to the browser link
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
            )
            context.startActivity(intent)
        }
    }

    /**
     * A rating of 0 only prompts. Any other rating stores "1" under rateStatusKey, which stops
     * later prompts. Above 4, for example 4.5, the store listing opens. At 4 or below, a second
     * dialog offers cancel or contact support.
     */
    private fun handleRatingSubmit(
        ratingBar: RatingBar,
        context: CreateEstimateActivity,
        alertDialog: AlertDialog,
        button: Button,
        it: View
    ) {
        if (ratingBar.rating <= 0f) {
            context.showMessage("Please Press rating bar")
        } else {
            PreferenceCache.helper.putString(context, PrefKeys.rateStatusKey, "1")
            if (ratingBar.rating > 4f) {
                try { // Opens the listing in the Play Store app only
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                    )
                    intent.setPackage("com.android.vending")
                    context.startActivity(intent)
                } catch (thankyou: ActivityNotFoundException) { // Falls back to the browser link
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                        )
                    )
                }
                alertDialog.dismiss()
            } else {
                // The first dialog is dismissed before the second is built, so only one dialog is
                // shown at a time.
                button.visibility = View.GONE
                alertDialog.dismiss()
                val builder1 = AlertDialog.Builder(context)
                val alertDialog2 = builder1.create()
                alertDialog2.setCancelable(true)
                alertDialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val view2 = LayoutInflater.from(context)
                    .inflate(R.layout.rating_second_dialog, null)
                val cancel = view2.findViewById<TextView>(R.id.cancels)
                val btn_contact = view2.findViewById<TextView>(R.id.btn_contact)
                cancel.setOnClickListener(View.OnClickListener {
                    dismissSecondDialog(
                        alertDialog2,
                        it
                    )
                })
                btn_contact.setOnClickListener(View.OnClickListener {
                    contactSupportFromDialog(
                        context,
                        alertDialog2,
                        it
                    )
                })
                alertDialog2.setView(view2)
                alertDialog2.show()
            }
        }
    }


    private fun dismissSecondDialog(alertDialog2: AlertDialog, it: View) {
        alertDialog2.dismiss()
    }

    /**
     * Starts ContactSupport, then closes the second rating dialog.
     */
    private fun contactSupportFromDialog(
        context: CreateEstimateActivity,
        alertDialog2: AlertDialog,
        it: View
    ) {
        context.openContactSupport("")
        alertDialog2.dismiss()
    }

    /**
     * Starts ContactSupport with no extras.
     */
    private fun openContactSupport(message: String) {
        startActivity(Intent(this, ContactSupport::class.java))
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        ratingBar.rating
    }

    /**
     * Takes the estimate id from the edit tab's binding, which must be an EstimateDetailBinding
     * with a non-null estimate, or the casts and !! throw. On success it blanks the bound
     * estimate, reports RESULT_OK and closes the screen.
     */
    fun deleteEstimate() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            val b: EditEstimateFragment =
                pagerAdapter!!.getItem(0) as EditEstimateFragment
            viewmodel!!.loadInvoiceDetail(((b.binding as EstimateDetailBinding?)!!.estimate!!.estimate_id
                    .toString())).observe(this@CreateEstimateActivity) { resource ->
                    if (resource != null && (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)) hideLoading()
                    if (resource!!.status === ResourceStatus.ERROR) showMessage(resource.message!!)
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        showToast("Estimate Deleted")
                        (b.binding as EstimateDetailBinding?)!!.estimate = EstimateModel()
                        setResult(RESULT_OK)
                        finish()
                    }
                }
        }
    }

    /**
     * Blanks number and paid on the edit tab's own estimate object before sending it to
     * createEstimate, and keeps the old values. On error they are restored so the edit tab shows
     * the original. On success the returned estimate opens in a new CreateEstimateActivity and
     * this one finishes.
     */
    fun duplicateEstimate() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            val b: EditEstimateFragment =
                pagerAdapter!!.getItem(0) as EditEstimateFragment
            val estimate = b.estimateOrNew!!
            val savedNumber = estimate.number
            val savedPaid = estimate.paid
            estimate.number = ""
            estimate.paid = false
            viewmodel!!.createEstimate(estimate)
                .observe(this@CreateEstimateActivity) { resource ->
                    if (resource != null && (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)) hideLoading()
                    // A subscription-required error opens the subscription screen and closes this
                    // one. Other errors restore the edited estimate and show the message.
                    if (resource!!.status === ResourceStatus.ERROR && resource.message == PrefKeys.subscriptionRequiredMessage) {
                        val intent = Intent(this, Subscription::class.java)
                        startActivity(intent)
                        finish()
                    } else if (resource.status === ResourceStatus.ERROR) {
                        estimate.number = savedNumber
                        estimate.paid = savedPaid
                        showMessage(resource.message!!)
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        showToast("Estimate Dubpilcated")
                        val intent = Intent(
                            this@CreateEstimateActivity,
                            CreateEstimateActivity::class.java
                        )
                        intent.putExtra("estimate", resource.data as EstimateModel)
                        startActivityForResult(intent, 100)
                        finish()
                    }
                }
        }
    }


    /**
     * Renders HTML from templateModel with the template id saved under defaultTemplateKey. For
     * example, "3" uses InvoiceTemplate3HtmlConverter. An empty id falls back to "1", and
     * generateTemplate returns "" for an unknown id. templateModel must already hold the current
     * estimate.
     */
    val defaultTemplateHtml: String
        get() {
            Log.e(
                "Saved data",
                "  FragmentPreviewInvoiceForEstimate   Default_Template --> " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.defaultTemplateKey
                ) + "   Is_Show_Busniness_Info --->  " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.showBusinessInfoKey
                ) + "  Font_Style -->   " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.fontStyleKey
                ) + "  Logo_Style --->    " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.logoStyleKey
                ) + "   Default_Primary_Color --->  " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.primaryColorKey
                ) + "      Default_Secondry_Color --->  " + PreferenceCache.helper.getString(
                    this,
                    PrefKeys.secondaryColorKey
                )
            )
            if (PreferenceCache.helper.getString(this, PrefKeys.defaultTemplateKey) != "") {
                Log.e(
                    "CreateEstimateActivity",
                    "Generating template ---> " + PreferenceCache.helper.getString(this, PrefKeys.defaultTemplateKey)!!
                )
                return generateTemplate(PreferenceCache.helper.getString(this, PrefKeys.defaultTemplateKey)!!)
            }
            Log.e("CreateEstimateActivity", "Default is Null So generating template 1")
            return generateTemplate("1")
        }

    /**
     * Fetches the estimate's PDF path and opens baseUrl plus pdf_url with an ACTION_VIEW chooser.
     * A subscription-required error shows its message, then opens Subscription and closes this
     * screen.
     */
    fun shareEstimate() {
        if (isNetworkAvailable()) {
            // Uses loadingDialog directly rather than showLoading, so the observer dismisses that
            // same dialog.
            val dialog = loadingDialog
            dialog!!.show()
            viewmodel!!.fetchEstimatePdf(estimate!!.estimate_id.toString())
                .observe(this@CreateEstimateActivity) { resource ->
                    if (resource != null && (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)) loadingDialog!!
                        .dismiss()
                    if (resource!!.status === ResourceStatus.ERROR) {
                        showMessage(resource.message!!)
                        if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                            val intent = Intent(this, Subscription::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                    if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data =
                            Uri.parse(ApiClient.baseUrl + (resource.data as InvoicePdfModel).pdf_url)
                        val chooser = Intent.createChooser(
                            intent,
                            "Choose an application to open with:"
                        )
                        startActivity(chooser)
                    }
                }
        }
    }

    /**
     * Fetches the PDF path for the estimate and passes pdf_url to shareEstimateUrl. On a
     * subscription-required error, Subscription starts and this screen finishes before the message
     * is shown.
     */
    fun sendEstimateOrShare() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            // The share flow needs estimate. Without it the progress dialog is hidden and the
            // message is shown.
            if (estimate != null) {
                viewmodel!!.fetchInvoicePdf(estimate!!.estimate_id.toString())
                    .observe(this@CreateEstimateActivity) { resource ->
                        if (resource != null && (resource.status === ResourceStatus.ERROR || resource.status === ResourceStatus.SUCCESS)) hideLoading()
                        if (resource!!.status === ResourceStatus.ERROR) {
                            if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                                val intent = Intent(this, Subscription::class.java)
                                startActivity(intent)
                                finish()
                            }
                            showMessage(resource.message!!)
                        }
                        if (resource.status === ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                            shareEstimateUrl((resource.data as InvoicePdfModel).pdf_url)
                        }
                    }
            } else {
                hideLoading()
                showMessage("There is something wrong!. ")
            }
        }
    }


    /**
     * Shares baseUrl plus url as plain text, with the estimate number as the subject. The IO job
     * waits for the share job only until startChooser has returned, not until the user picks a
     * target, then checks the rating prompt on the main thread.
     */
    fun shareEstimateUrl(url: String) {
        val shareJob = GlobalScope.launch(Dispatchers.Main) {
            ShareCompat.IntentBuilder.from(this@CreateEstimateActivity)
                .setType("text/plain")
                .setSubject(estimate!!.number)
                .setText("${ApiClient.baseUrl}$url")
                .startChooser()
        }
        jobs[0] = shareJob
        // Once the share sheet has been shown, offer the rating dialog
        jobs[1] = GlobalScope.launch(Dispatchers.IO) {
            shareJob.join()
            if (shareJob.isCompleted) {
                withContext(Dispatchers.Main) {
                    showRatingDialogIfNeeded()
                }
            }
        }
    }

    /**
     * Uses the same condition as onActivityResult: a usage count of 5 or more and no stored rate
     * status of "1".
     */
    private fun showRatingDialogIfNeeded() {
        val rate = PreferenceCache.helper.getString(this, PrefKeys.rateStatusKey)
        Log.i("TAG", "sendInvoiceToMessage: $rate")
        if (PrefKeys.usageCount() >= 5 && rate != "1") {
            showRatingDialog()
        }
    }


    /**
     * Chains three coroutines. The first sets pdfFile on the main dispatcher. The second waits for
     * it, cancels any earlier conversion and starts a new one. The third waits for both, then
     * passes the PDF to the preview tab. If converterJob is still null at that point, the whole
     * chain restarts with the same HTML file.
     */
    fun createPdfFromHtml(htmlFile: File) {
        Log.e("TAG", "createPdfFromHtml:Started...")
        pdfFileJob = GlobalScope.launch(Dispatchers.Main) {
            // From API 24 the PDF goes to app-private filesDir, and below that to the external
            // storage root, the same split saveHtmlToFile uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewmodel!!.pdfFile
                    .setValue(File(activityContext!!.filesDir.toString() + "/", "invoiceActual.pdf"))
            } else {
                viewmodel!!.pdfFile
                    .setValue(File(Environment.getExternalStorageDirectory().path + "/", "invoiceActual.pdf"))
            }
        }
        jobs[3] = pdfFileJob
        pdfRenderJob = GlobalScope.launch(Dispatchers.IO) {
            // The join guarantees pdfFile has been set before the converter reads it with !!.
            pdfFileJob!!.join()
            if (converterJob != null) {
                converterJob!!.cancel()
            }
            // Unconfined starts the conversion on the calling IO thread and keeps it there until
            // its first suspension.
            converterJob = GlobalScope.launch(Dispatchers.Unconfined) {
                errorHandler!!.convertToPdf(htmlFile, viewmodel!!.pdfFile.value!!)
            }
        }
        jobs[4] = pdfRenderJob
        jobs[5] = converterJob
        Log.e("TAG", "createPdfFromHtml: backGround task waiting for task completion")

        jobs[6] = GlobalScope.launch(Dispatchers.IO) {
            pdfRenderJob!!.join()
            if (converterJob == null) {
                createPdfFromHtml(htmlFile)
            } else {
                converterJob!!.join()
                // Position 1 must be the PreviewEstimateFragment, as setupPager arranges.
                val h = pagerAdapter!!.getItem(1) as PreviewEstimateFragment
                h.getTemplatePreview(viewmodel!!.pdfFile.value!!)
                Log.e("TAG", "createPdfFromHtml: PDF generation completed...")
            }
        }
    }

    /**
     * Writes to a fixed name, invoiceActual.html, so each save overwrites the last one. It returns
     * the File even when the write failed and the file was deleted.
     */
    private fun saveHtmlToFile(s: String): File {
        htmlFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File(activityContext!!.filesDir.toString() + "/", "invoiceActual.html")
        } else {
            File(Environment.getExternalStorageDirectory().path + "/", "invoiceActual.html")
        }
        try {
            // Kotlin's toByteArray encodes as UTF-8 by default. A failed write is logged and the
            // file is removed, so the converter never gets a file that lacks this content.
            FileOutputStream(htmlFile).use { stream ->
                stream.write(s.toByteArray())
            }
            Log.e("TAG", "File Save : " + htmlFile.path)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            htmlFile.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            htmlFile.delete()
        }
        return htmlFile
    }

    /**
     * Uses the WebView's own print adapter with default PrintAttributes, so the system print
     * dialog chooses paper and printer.
     */
    private fun printWebView(webView: WebView) {
        val printManager = this.getSystemService(PRINT_SERVICE) as PrintManager

        // Print job name, also used as the document name
        val jobName: String = getString(R.string.app_name) + "Document"

        val printAdapter = webView.createPrintDocumentAdapter(jobName)

        printManager.print(
            jobName, printAdapter,
            PrintAttributes.Builder().build()
        )
    }

    /**
     * Each converter error reruns loadPreview, which deletes the old files and regenerates HTML
     * and PDF. Repeated errors therefore repeat the whole pipeline.
     */
    private fun onCommunicationError(s: String) {
        Log.e("error_communication", "hi ---> Received Error")
        loadPreview(currentEstimate)
    }

    /**
     * Maps ids "1" to "6" to their renderer, each reading the shared templateModel. Any other id
     * gives "".
     */
    private fun generateTemplate(choice: String): String {
        return when (choice) {
            "1" -> TemplateOneRenderer().render(templateModel)
            "2" -> TemplateTwoHtmlConverter().render(templateModel)
            "3" -> InvoiceTemplate3HtmlConverter().render(templateModel)
            "4" -> InvoiceTemplate4Renderer().render(templateModel)
            "5" -> TemplateHtmlRenderer().render(templateModel)
            "6" -> Template6Renderer().render(templateModel)
            else -> ""
        }
    }

    /**
     * Deletes the previous PDF and HTML first, so the preview never shows stale output. The rest
     * runs on IO under a lock on the activity, so concurrent reloads, such as a retry during an
     * edit, don't interleave writes to templateModel, the status fields or the HTML file.
     */
    private fun loadPreview(model: EstimateModel) {
        if (viewmodel!!.pdfFile.value != null) {
            if (viewmodel!!.pdfFile.value!!.exists()) viewmodel!!.pdfFile.value!!.delete()
        }
        if (::htmlFile.isInitialized && htmlFile.exists()) {
            htmlFile.delete()
        }
        currentEstimate = model
        jobs[7] = GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@CreateEstimateActivity) {
            if (model.paid) {
                paymentStatus = "Paid"
                statusBackground = "paid-bg"
            } else {
                statusBackground = "unpaid-bg"
                paymentStatus = "UnPaid"
            }
            // Logo height shrinks for every client detail that is left empty
            var logoHeight = 52
            if (model.client_name == "") logoHeight = 40
            if (model.client_email == "") logoHeight = logoHeight - 12
            if (model.client_address == "") logoHeight = logoHeight - 12
            if (model.client_mobile == "") logoHeight = logoHeight - 12
            val activity = this@CreateEstimateActivity
            val fontStyle = PreferenceCache.helper.getString(activity, PrefKeys.fontStyleKey)!!
            val secondaryColor = PreferenceCache.helper.getString(activity, PrefKeys.secondaryColorKey)!!
            val primaryColor = PreferenceCache.helper.getString(activity, PrefKeys.primaryColorKey)!!
            val logoStyle = PreferenceCache.helper.getString(activity, PrefKeys.logoStyleKey)!!
            val showBusinessInfo = PreferenceCache.helper.getString(activity, PrefKeys.showBusinessInfoKey)!! == "Yes"
            val templateOption = PreferenceCache.helper.getString(activity, PrefKeys.PREF_CURRENCY_KEY)!!
            // The arguments are positional, so their order must match TemplateDefaultModel's
            // parameter order. date, amount, due_date and sign_date are forced with !! and throw
            // when null, while a null paid_date becomes "".
            templateModel = TemplateDefaultModel(
                fontStyle,
                secondaryColor,
                primaryColor,
                logoStyle,
                showBusinessInfo,
                templateOption,
                logoHeight.toString() + "px",
                model.business_logo_url,
                "Estimate",
                model.business_name,
                model.business_owner_name,
                model.business_number,
                model.business_website,
                model.business_email,
                model.business_mobile,
                model.business_phone,
                model.business_address,
                model.client_email,
                model.client_address,
                model.client_phone,
                model.client_name,
                model.client_mobile,
                "",
                model.number,
                model.date!!,
                model.paid,
                model.paid_date ?: "",
                false,
                model.items,
                model.notes,
                model.paypal_email,
                model.bank_transfer,
                model.check_payable_to,
                model.payment_notes,
                model.sub_total.toString(),
                model.tax,
                model.discount.toString(),
                model.total,
                model.amount!!,
                model.balance_due,
                model.signature,
                model.photos,
                model.due_date!!,
                paymentStatus,
                model.client_contact,
                model.client_address2,
                statusBackground,
                model.sign_date!!
            )
            // A logo_class of "UnDefined" is replaced with the "logo-image" class before
            // rendering.
            if (templateModel.logo_class == "UnDefined")
                templateModel.logo_class = "logo-image"
            // Read inside the lock right after templateModel is assigned, so the HTML matches this
            // model.
            val htmlCode = defaultTemplateHtml
            Log.e("Estimate Converted", "hi-->$htmlCode")
            val savedHtmlFile = saveHtmlToFile(htmlCode)
            // createPdfFromHtml is started on the main dispatcher from inside the IO job, and its
            // own first step sets pdfFile there.
            jobs[8] = GlobalScope.launch(Dispatchers.Main) {
                createPdfFromHtml(savedHtmlFile)
            }
            }
        }
    }

    /**
     * Records the estimate, then, on IO, starts the preview tab's loading animation, posts
     * "Waiting" to viewmodel.message and runs loadPreview. currentEstimate is set before the
     * launch, so error callbacks can always read it afterwards.
     */
    fun estimateCommunicationEditScreen(currentEstimate: EstimateModel) {
        this.currentEstimate = currentEstimate
        pdfJob = GlobalScope.launch(Dispatchers.IO) {
            val h = pagerAdapter!!.getItem(1) as PreviewEstimateFragment
            h.loadingAnimation(true)
            viewmodel!!.message.postValue("Waiting")
            Log.e("TAG", "estimateCommunicationEditScreen: Set observer tyo waititng...")
            Log.e("TAG", "estimateCommunicationEditScreen: calling get preview()...")
            loadPreview(this@CreateEstimateActivity.currentEstimate)
            Log.e("TAG", "estimateCommunicationEditScreen: back from preview()...")
        }
        jobs[2] = pdfJob
    }

    /**
     * Changes only the estimate used by printing, sharing and opening. currentEstimate and the
     * preview are not touched.
     */
    fun updateEstimate(estimateModel: EstimateModel) {
        estimate = estimateModel
    }

    /**
     * The error text is only logged. The retry posts "Waiting" and reruns loadPreview with
     * currentEstimate, so it must follow at least one preview request.
     */
    fun retryPdfRendering(erooor: String) {
        Log.e("TAG", "pdfRenderingErrorRetry: $erooor")
        jobs[9] = GlobalScope.launch(Dispatchers.IO) {
            viewmodel!!.message.postValue("Waiting")
            loadPreview(currentEstimate)
        }
    }

    /**
     * Only collapses. When the menu is already closed nothing changes, so unlike
     * toggleFabVisibility it never opens the menu.
     */
    fun hideFebToggle(v: View) {
        if (headerVisible) {
            ViewVisibilityUtils.rotate(v, false)
            headerVisible = false
            ViewVisibilityUtils.hideAnimated(binding!!.fabMenuItems)
            ViewVisibilityUtils.hideAnimated(binding!!.fabMenuContainer)
        }
    }
}
