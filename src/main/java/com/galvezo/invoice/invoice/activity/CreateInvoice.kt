/*
 * Hosts a three-tab invoice screen (edit, preview, history) and the invoice actions behind the
 * toolbar menu and the floating buttons. Print, share, open, delete and duplicate each ask the
 * InvoiceViewModel for server data, observe the returned LiveData and pass each Resource to a
 * callback that hides the loading indicator on ERROR or SUCCESS and then branches on the status.
 * The preview path begins at invoiceCommunicationEditScreen: renderInvoice builds a
 * TemplateDefaultModel from the invoice and saved preferences, renders HTML for the chosen
 * template and writes it to a file, and createPdfFromHtml converts that file to a PDF and gives it
 * to the preview fragment. The coroutine jobs for these steps are kept in the jobs list, and
 * onPause cancels all of them together. A sent email or a cancelled share can open a rating dialog
 * once the usage count reaches five and no rating has been stored.
 */
package com.galvezo.invoice.invoice.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.InvoiceFormBinding
import com.galvezo.invoice.binding.MainTabsBinding3
import com.galvezo.invoice.editinvoice.EditInvoiceFragment
import com.galvezo.invoice.editinvoice.HistoryInvoiceFragment
import com.galvezo.invoice.editinvoice.FragmentPreviewInvoice as InvoicePreviewFragment
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.invoice.model.InvoicePdfModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewVisibilityUtils
import com.galvezo.invoice.main.activity.InvoicesActivity
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.result.ServerResponse
import com.galvezo.invoice.setting.activity.ContactSupport
import com.galvezo.invoice.setting.activity.Subscription
import com.galvezo.invoice.setting.model.TemplateDefaultModel
import com.galvezo.invoice.template.Template6Renderer
import com.galvezo.invoice.template.InvoiceTemplate3HtmlConverter
import com.galvezo.invoice.template.InvoiceTemplate4Renderer
import com.galvezo.invoice.template.TemplateHtmlRenderer
import com.galvezo.invoice.template.TemplateOneRenderer
import com.galvezo.invoice.template.TemplateTwoHtmlConverter
import print.pdf.PdfConverter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galvezo.invoice.result.ApiClient

/**
 * The binding supplies viewPager, tabLayout, the floating buttons and the micLayout and callLayout
 * panels that toggleFabs shows and hides.
 */
class CreateInvoice : BaseActivity<MainTabsBinding3>() {

    /**
     * The invoice from the "invoice" extra, or null for a new invoice; open, print, share, delete
     * and the email action do nothing while it is null.
     */
    var invoice: InvoiceModel? = null
    /**
     * Created in onCreate with onPdfError as its error callback, and used only by
     * createPdfFromHtml.
     */
    var pdfConverter: PdfConverter? = null
        private set
    private lateinit var webView: WebView
    /**
     * Holds Edit at index 0, Preview at 1 and History at 2; many methods cast getItem results by
     * these positions, so the order set in setupViewPager must stay fixed.
     */
    var pagerAdapter: InvoicePagerAdapter? = null
        private set

    var viewModel: InvoiceViewModel? = null
        private set
    /**
     * Set by invoiceCommunicationEditScreen and renderInvoice. onPdfError and
     * pdfRenderingErrorRetry read it, so calling either before the first render throws
     * UninitializedPropertyAccessException; the page listener checks isInitialized for this
     * reason.
     */
    private lateinit var currentInvoice: InvoiceModel
    /**
     * The last HTML file written by saveHtmlToFile; renderInvoice deletes it before starting a new
     * render.
     */
    private var htmlFile: File? = null
    /**
     * The three PDF jobs form a chain in createPdfFromHtml: pdfFromHtmlJob picks the target file,
     * pdfRenderJob waits for it and then starts pdfSaveJob, which does the conversion.
     */
    var pdfFromHtmlJob: Job? = null
        private set
    var pdfRenderJob: Job? = null
        private set
    /**
     * Replaced on each conversion, and the earlier job is cancelled first, so only the newest
     * conversion writes the PDF.
     */
    var pdfSaveJob: Job? = null
    /**
     * Rebuilt by renderInvoice and read by renderTemplate; until the first render it holds the
     * default constructor values.
     */
    private var templateDefaultModel = TemplateDefaultModel()

    /**
     * Set together in renderInvoice from invoice.paid, either "Paid" with "paid-bg" or "UnPaid"
     * with "unpaid-bg", and passed into the template model.
     */
    private var paidStatus = ""
    private var paidBackground = ""

    /**
     * Takes the invoice currently held by the edit fragment rather than the invoice field,
     * collapses the button panels and opens SendEmailActivity with request code 100, which
     * onActivityResult handles. Only a saved invoice (invoice not null) allows this.
     */
    private fun onEmailActionClick(view1: View) {
        if (pagerAdapter != null && invoice != null) {
            val editFragment = pagerAdapter!!.getItem(0)
            if (editFragment is EditInvoiceFragment) {
                val invoice = editFragment.currentInvoice
                toggleFabs(binding!!.addFab)
                startActivityForResult(
                    Intent(activityContext, SendEmailActivity::class.java)
                        .putExtra("invoice", invoice)
                        .putExtra("type", "invoice"), 100
                )
            }
        }
    }

    private fun onMessageMenuClick(view: View) = shareInvoice()

    /**
     * Same email launch as onEmailActionClick, but without checking the invoice field and without
     * collapsing the panels.
     */
    private fun onEmailFabClick(view: View) {
        // The safe cast gives null when position 0 is not the edit fragment, and then nothing
        // happens.
        val editFragment =   pagerAdapter?.getItem(0) as? EditInvoiceFragment
        editFragment?.let {
            val invoice= editFragment.currentInvoice
            startActivityForResult(
                Intent(activityContext, SendEmailActivity::class.java)
                    .putExtra("invoice", invoice)
                    .putExtra("type", "invoice"),
                100
            )
        }
    }

    private fun onAddFabClick(view: View) {
        toggleFabs(view)
    }
    /**
     * Works only when the network is available; when offline it shows nothing at all. Otherwise it
     * requests the PDF record for invoice_id and opens it in onInvoicePdfOpened.
     */
    private fun openInvoice() {
        if (isNetworkAvailable()) {
            showLoading("Opening Invoice...")
            if (invoice != null) {
                viewModel!!.downloadInvoicePdf(invoice!!.invoice_id.toString())
                    .observe(this) {
                        onInvoicePdfOpened(it)
                    }
            } else {
                hideLoading()
                showError("Unable to open invoice!")
            }
        }
    }
    /**
     * The loading indicator is hidden only on the two final statuses, so a loading emission leaves
     * it showing. Of the errors, only the subscription message leads anywhere: it opens
     * Subscription and closes this screen, and other errors show nothing. A success with data and
     * no message opens ApiClient.baseUrl plus pdf_url through an app chooser.
     */
    private fun onInvoicePdfOpened(resource: Resource<InvoicePdfModel>?) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            hideLoading()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                startActivity(Intent(this@CreateInvoice, Subscription::class.java))
                finish()
            }
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            val openIntent = Intent(Intent.ACTION_VIEW)
            openIntent.data =
                Uri.parse(ApiClient.baseUrl + resource.data.pdf_url)
            startActivity(
                Intent.createChooser(
                    openIntent,
                    "Choose an application to open with:"
                )
            )
        }

    }
    private fun onContactSupportClick() {
        startActivity(Intent(this@CreateInvoice, ContactSupport::class.java))
    }

    /**
     * Needs a saved invoice and a network connection. It loads the server's PDF record, whose html
     * field is then loaded into the off-screen WebView for printing.
     */
    private fun printInvoice() {
        if (invoice != null) {
            if (isNetworkAvailable()) {
                showLoading("Printing Invoice...")
                viewModel!!.loadInvoicePdfFile(invoice!!.invoice_id.toString()).observe(
                    this
                ) { onPrintPdfLoaded(it) }
            }
        }
    }

    /**
     * Any error message is shown with the !! operator, so an ERROR that carries no message throws
     * here. A success loads ApiClient.baseUrl plus data.html into webView.
     */
    private fun onPrintPdfLoaded(resource: Resource<InvoicePdfModel>?) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            hideLoading()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            showError(resource.message!!)
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            // The WebView is created in onCreate and never attached to a layout. It only serves as
            // the print source, printed once the page has finished loading.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    printWebView(webView)
                }
            }
            webView.loadUrl(
                ApiClient.baseUrl + resource.data.html
            )
        }
    }

    /**
     * Thirteen slots, of which indices 0 to 9 are used: 0 and 1 for sharing, 2 for the edit
     * callback, 3 to 6 for PDF conversion, 7 and 8 for rendering, and 9 for the retry. Each launch
     * overwrites its slot, so onPause cancels only the newest job in each slot.
     */
    private val jobs = arrayOfNulls<Job>(13).toMutableList()

    /**
     * Shows rating_dialogs in an AlertDialog with a transparent background. button3 goes to
     * onRatingButtonClick and button2 to onRatingSubmitClick, and both read the bar's rating at
     * the time of the click.
     */
    @SuppressLint("InflateParams")
    private fun showRatingDialog() {
        val dialog = AlertDialog.Builder(this@CreateInvoice).create()
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        val factory
                = LayoutInflater.from(this@CreateInvoice)
        val deleteDialogView =
            factory.inflate(R.layout.rating_dialogs, null)
        val ratingBar: RatingBar = deleteDialogView.findViewById(R.id.ratingBar)
        val button1: Button = deleteDialogView.findViewById(R.id.button3)
        val button2: Button = deleteDialogView.findViewById(R.id.button2)
        button1.setOnClickListener { onRatingButtonClick(ratingBar, button1, dialog) }
        button2.setOnClickListener {
            onRatingSubmitClick(
                ratingBar,
                dialog,
                button2
            )
        }
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar: RatingBar, fl: Float, b: Boolean ->
                onRatingChanged(ratingBar, fl, b)
            }

        dialog.setView(deleteDialogView)
        dialog.show()
    }
    /**
     * Any rating above 0 stores rateStatusKey as "1", which stops later rating prompts because
     * both prompt checks compare against "1". A rating above 4, such as 5, opens the store
     * listing. A lower rating, such as 4, closes this dialog and opens a second one that offers
     * contact support. A rating of 0 only shows an error and leaves the dialog open.
     */
    private fun onRatingSubmitClick(ratingBar: RatingBar, dialog: AlertDialog, button2: Button) {
        if (ratingBar.rating > 0) {
            PreferenceCache.helper.putString(this, PrefKeys.rateStatusKey, "1")
            if (ratingBar.rating > 4) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                    )
                    // Restricts the intent to the store app package. If that app is missing,
                    // startActivity throws ActivityNotFoundException, and the catch opens the same
                    // listing URL with no package so any app that can handle it may take it.
                    intent.setPackage("com.android.vending")
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                        )
                    )
                }
                dialog.dismiss()
            } else {
                // Hides the submit button and dismisses the first dialog, then builds the support
                // dialog from rating_second_dialog.
                button2.visibility = View.GONE
                dialog.dismiss()
                val dialog2 = AlertDialog.Builder(this@CreateInvoice).create()
                dialog2.setCancelable(true)
                dialog2.window!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )

                val deleteDialogView =
                    LayoutInflater.from(this@CreateInvoice).inflate(
                        R.layout.rating_second_dialog,
                        null
                    )
                val btn_contact = deleteDialogView.findViewById<TextView>(R.id.btn_contact)
                val cancels = deleteDialogView.findViewById<TextView>(R.id.cancels)
                // cancels only closes the dialog; btn_contact opens ContactSupport and then closes
                // it.
                cancels.setOnClickListener { v: View? -> dialog2.dismiss() }
                btn_contact.setOnClickListener { v: View? ->
                    onContactClick(
                        dialog2
                    )
                }
                dialog2.setView(deleteDialogView)
                dialog2.show()
            }
        } else {
            showError("Please Press rating bar")
        }
    }
    private fun onContactClick(dialog: AlertDialog) {
        onContactSupportClick()
        dialog.dismiss()
    }

    /**
     * Only logs the change; the rating is read again from the bar when a button is clicked.
     */
    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, b: Boolean) {
        if (ratingBar.rating > 0.0) {
            Log.e("OnRatingBar", "OnRatingBarChangeListener data --> $rating and $b")
        }
    }

    /**
     * Uses different limits than onRatingSubmitClick and never stores rateStatusKey. A rating of 0
     * shows an error; 3 or less hides this button and keeps the dialog open; above 3, so 3.5 or 4
     * as well as 5, opens the store listing. The dialog is dismissed only when the store-package
     * launch succeeds, and in the fallback path it stays open.
     */
    private fun onRatingButtonClick(ratingBar: RatingBar, button1: Button, dialog: AlertDialog) {
        if (ratingBar.rating <= 0.0) {
            showError("Please rate this app!")
        } else if (ratingBar.rating <= 3) {
            button1.visibility = View.GONE
        } else {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                )
                intent.setPackage("com.android.vending")
                startActivity(intent)
                dialog.dismiss()
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galvezo.invoice")
                    )
                )
            }
        }
    }
    /**
     * On API 24 and above the file goes to the app's files directory, and below that to the root
     * of external storage. The name is always invoiceActual.html, so each render overwrites the
     * one before. After a failed write the method still returns the same File object, which no
     * longer exists on disk.
     */
    private fun saveHtmlToFile(htmlContent: String): File {
        if (Build.VERSION.SDK_INT >= 24) {
            val fileLocation: String = activityContext!!.filesDir.toString() + "/"
            htmlFile = File(fileLocation, "invoiceActual.html")
        } else {
            val fileLocation: String = Environment.getExternalStorageDirectory().path + "/"
            htmlFile = File(fileLocation, "invoiceActual.html")
        }
        // Write failures are logged and the file is removed, so the caller never converts a file
        // that lacks this content.
        try {
            if (htmlFile != null) {
                FileOutputStream(htmlFile).use { stream ->
                    stream.write(htmlContent.toByteArray())
                }
                Log.e("TAG", "File Save : " + htmlFile!!.path)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            htmlFile?.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            htmlFile?.delete()
        }
        return htmlFile!!
    }
    /**
     * The job name is the app name followed by "Document". Default PrintAttributes leave paper
     * size and other choices to the system print dialog.
     */
    private fun printWebView(webView: WebView) {
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        val jobName = getString(R.string.app_name) + "Document"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    /**
     * Needs a saved invoice and a network connection. The server generates the PDF, and
     * onShareResource then offers its link for sharing.
     */
    private fun shareInvoice() {
        if (invoice != null) {
            if (isNetworkAvailable()) {
                showLoading("Invoice Message...")
                viewModel!!.generateInvoicePdf(
                    invoice!!.invoice_id.toString()
                ).observe(
                    (this)
                ) { onShareResource(it) }
            }
        }
    }
    /**
     * Unlike open and duplicate, every error message is shown, and the subscription message also
     * opens Subscription and closes this screen. On success, pdf_url goes to the share chooser.
     */
    private fun onShareResource(resource: Resource<InvoicePdfModel>?) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            hideLoading()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            showError(resource.message!!)
            if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                startActivity(Intent(this@CreateInvoice, Subscription::class.java))
                finish()
            }
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            showMessageSelectionDialog(resource.data.pdf_url)
        }
    }

    /**
     * The invoice id comes from the edit fragment's form binding, not from the invoice field. Any
     * exception thrown while setting this up, such as a failed cast, is printed and recorded to
     * Crashlytics instead of reaching the user.
     */
    private fun deleteInvoice() {
        try {
            if (invoice != null) {
                if (isNetworkAvailable()) {
                    showLoading("Deleting Invoice...")
                    val temp = pagerAdapter!!.getItem(0) as EditInvoiceFragment
                    val invoice = (temp.binding as InvoiceFormBinding).invoice
                    viewModel!!.deleteInvoiceSignature(
                        invoice?.invoice_id.toString()
                    ).observe(
                        (this)
                    ) { onDeleteResource(temp, it) }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
        }
    }
    /**
     * On success the form binding is reset to an empty InvoiceModel, the caller receives RESULT_OK
     * and the screen closes.
     */
    private fun onDeleteResource(temp: EditInvoiceFragment, resource: Resource<ServerResponse>?) {
        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
            hideLoading()
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            showError(resource.message!!)
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            showMessage("Invoice Deleted")
            (temp.binding as InvoiceFormBinding).invoice = InvoiceModel()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Changes the edit fragment's current invoice in place: it is sent to createInvoice with an
     * empty number and marked unpaid. There is no check on the invoice field, so an unsaved form
     * can be duplicated too.
     */
    private fun duplicateInvoice() {
        if (isNetworkAvailable()) {
            showLoading("Duplicating Invoice...")
            val m = (pagerAdapter!!.getItem(0) as EditInvoiceFragment).currentInvoice
            val savedNumber = m.number
            val savedPaid = m.paid
            m.number = ""
            m.paid = false
            // A failed copy gives the edited invoice its number and paid state back.
            viewModel!!.createInvoice(m).observe( (this@CreateInvoice), {
                if (it?.status == ResourceStatus.ERROR) {
                    m.number = savedNumber
                    m.paid = savedPaid
                }
                onDuplicateResource(it)
            })
        }
    }
    /**
     * On success a new CreateInvoice opens with the returned invoice under request code 111, and
     * this screen finishes. On error the subscription message opens Subscription; any other
     * message is shown with !!, so a null message throws.
     */
    private fun onDuplicateResource(resource: Resource<InvoiceModel>?) {
        when (resource?.status) {
            ResourceStatus.ERROR -> {
                hideLoading()
            }
            ResourceStatus.SUCCESS -> {
                hideLoading()
            }
            else -> {}
        }
        if (resource!!.status == ResourceStatus.ERROR) {
            if (resource.message == PrefKeys.subscriptionRequiredMessage) {
                startActivity(Intent(this@CreateInvoice, Subscription::class.java))
                finish()
            } else {
                showMessage(resource.message!!)
            }
        }
        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
            showMessage("Invoice Duplicated")
            val intent = Intent(this@CreateInvoice, CreateInvoice::class.java)
            intent.putExtra("invoice", resource.data)
            startActivityForResult(intent, 111)
            finish()
        }
    }

    /**
     * Always adds three fragments in the order Edit, Preview, History. For a new invoice the edit
     * tab gets an empty InvoiceModel and the history tab gets the id "0". Both preview branches
     * add the same fragment.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        // passing fragment manager as a parameter for the adapter
        pagerAdapter =   InvoicePagerAdapter(supportFragmentManager)
        if (invoice != null)
            pagerAdapter!!.addFragment(
                EditInvoiceFragment.newInstance(invoice!!)!!, "Edit"
            )
        else pagerAdapter!!.addFragment(
        EditInvoiceFragment.newInstance(InvoiceModel())!!, "Edit"
        )
        if (invoice != null) pagerAdapter!!.addFragment(
            InvoicePreviewFragment(),
            "Preview"
        ) else pagerAdapter!!.addFragment(
        InvoicePreviewFragment(),
        "Preview"
        )

        if (invoice != null) pagerAdapter!!.addFragment(
            HistoryInvoiceFragment.newInstance(
                invoice!!.invoice_id.toString()
            ),
            "History"
        ) else pagerAdapter!!.addFragment(HistoryInvoiceFragment.newInstance("0"), "History")
        viewPager.adapter = pagerAdapter
        // onCreate passes binding.viewPager as viewPager, so this listener is attached to the same
        // pager that receives the adapter.
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                // Any page change hides both button panels at once, without animation.
                ViewVisibilityUtils.hide(binding!!.micLayout)
                ViewVisibilityUtils.hide(binding!!.callLayout)
                val fragment = pagerAdapter!!.getItem(i)
                // The preview tab has nothing to show until an invoice has been rendered
                if (fragment is InvoicePreviewFragment && fragment.view != null &&
                    !fragment.requireActivity().isFinishing &&
                    !this@CreateInvoice::currentInvoice.isInitialized
                )
                    showError("Invoice is not Yet Created!")
            }
            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Each converter error starts a new full render of currentInvoice, which creates a new
     * conversion.
     */
    private fun onPdfError(s: String) {
        Log.e("error_communication", "hi ---> Received Error  $s")
        renderInvoice(currentInvoice)
    }

    /**
     * The chooser job runs on the main thread, with the invoice number as subject and
     * ApiClient.baseUrl plus url as text. The second job waits for it and checks for a rating
     * prompt only if it ended cancelled, for example when onPause cancels it before it has run.
     * The prompt appears when the usage count is at least 5 and rateStatusKey is not "1".
     */
    @SuppressLint("SetTextI18n")
    private fun showMessageSelectionDialog(url: String) {
        val shareJob = GlobalScope.launch(Dispatchers.Main) {
            val intentBuilder = ShareCompat.IntentBuilder.from(this@CreateInvoice)
            intentBuilder.setType("text/plain")
            intentBuilder.setSubject(invoice!!.number)
            intentBuilder.setText(ApiClient.baseUrl + url)
            intentBuilder.startChooser()
        }
        jobs[0] = shareJob
        jobs[1] = GlobalScope.launch(Dispatchers.IO) {
            shareJob.join()
            if(shareJob.isCancelled) {
                withContext(Dispatchers.Main) {
                    val emailSentFlag = PreferenceCache.helper.getString(this@CreateInvoice, PrefKeys.rateStatusKey)
                    Log.i("TAG", "sendInvoiceToMessage: $emailSentFlag")
                    if (PrefKeys.usageCount() >= 5 && emailSentFlag!="1") {
                        showRatingDialog()
                    }
                }
            }
        }

    }

    /**
     * The five preference values read first are used only for the log. Any non-empty saved
     * template value is passed to renderTemplate, and an empty value falls back to template "1".
     */
    private fun buildTemplateHtml(): String {
        val template = PreferenceCache.helper.getString(activityContext!!, PrefKeys.defaultTemplateKey)
        val showBusinessInfo = PreferenceCache.helper.getString(activityContext!!, PrefKeys.showBusinessInfoKey)
        val fontStyle = PreferenceCache.helper.getString(activityContext!!, PrefKeys.fontStyleKey)
        val logoStyle = PreferenceCache.helper.getString(activityContext!!, PrefKeys.logoStyleKey)
        val primaryColor = PreferenceCache.helper.getString(activityContext!!, PrefKeys.primaryColorKey)
        Log.e(
            "Saved data",
            "  FragmentPreviewInvoiceForInvoice   Default_Template --> $template   Is_Show_Business_Info --->  $showBusinessInfo" +
                    "  Font_Style -->   $fontStyle  Logo_Style --->    $logoStyle   Default_Primary_Color --->  $primaryColor" +
                    "      Default_Secondary_Color --->  " +
                    PreferenceCache.helper.getString(activityContext!!, PrefKeys.secondaryColorKey)
        )

        if (!PreferenceCache.helper.getString(activityContext!!, PrefKeys.defaultTemplateKey).equals("")) {
            val savedTemplate = PreferenceCache.helper.getString(activityContext!!, PrefKeys.defaultTemplateKey)!!
            Log.e("FragmentPreviewInvoice", "Generating template ---> $savedTemplate")
            return renderTemplate(PreferenceCache.helper.getString(activityContext!!, PrefKeys.defaultTemplateKey)!!)
        }
        Log.e("FragmentPreviewInvoice", "Default is Null So generating template 1")
        return renderTemplate("1")
    }

    /**
     * Tracks whether the mic and call panels are expanded. toggleFabs flips it and hideFebToggle
     * resets it.
     */
    private var isFabOpen = false

    /**
     * The rotation state follows isFabOpen after the flip, so two taps bring the button back to
     * its starting angle.
     */
    private fun toggleFabs(view: View) { // Rotates the add button and shows or hides the action buttons
        isFabOpen = !isFabOpen
        ViewVisibilityUtils.rotate(view, isFabOpen)
        if (isFabOpen) {
            ViewVisibilityUtils.showAnimated(binding!!.micLayout)
            ViewVisibilityUtils.showAnimated(binding!!.callLayout)
        } else {
            ViewVisibilityUtils.hideAnimated(binding!!.micLayout)
            ViewVisibilityUtils.hideAnimated(binding!!.callLayout)
        }
    }

    /**
     * Values "1" to "6" each pick a renderer, and every renderer reads templateDefaultModel, so
     * renderInvoice must rebuild that model first. Any other value gives an empty string, which is
     * still saved and converted.
     */
    private fun renderTemplate(defaultTemplate: String): String {
        var htmlContent = ""
        when (defaultTemplate) {
            "1" -> htmlContent =   TemplateOneRenderer().convert(
                    templateDefaultModel
                )
            "2" -> htmlContent = TemplateTwoHtmlConverter().convert(
                templateDefaultModel
            )
            "3" -> htmlContent = InvoiceTemplate3HtmlConverter().convert(
                    templateDefaultModel
                )
            "4" -> htmlContent =
                    InvoiceTemplate4Renderer().toHtml(templateDefaultModel)
            "5" -> htmlContent =
                    TemplateHtmlRenderer().render(templateDefaultModel)
            "6" -> htmlContent =
                    Template6Renderer().convert(templateDefaultModel)
            else -> htmlContent =
                    ""
        }
        return htmlContent
    }

    /**
     * Deletes the previous PDF and HTML output before starting, so a failed new render does not
     * leave an old file to show. The model building, HTML rendering and file writing then run on
     * the IO dispatcher under a lock on the activity, so two overlapping renders (edit, retry,
     * error callback) cannot interleave their writes to templateDefaultModel, paidStatus or the
     * shared HTML file.
     */
    private fun renderInvoice(invoice: InvoiceModel) {
        val pdfFile = viewModel!!.getPdfFile().value
        if (pdfFile?.exists() == true) {
            pdfFile.delete()
        }
        val htmlFile = htmlFile
        if (htmlFile != null) {
            if (htmlFile.exists()) {
                htmlFile.delete()
            }
        }
        currentInvoice = invoice
        jobs[7] = GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@CreateInvoice) {
            paidStatus = if (invoice.paid) {
                paidBackground = "paid-bg"
                "Paid"
            } else {
                paidBackground = "unpaid-bg"
                "UnPaid"
            }
            // Header height shrinks by one line for every missing client detail
            var pixelHeight = 52
            if (invoice.client_name == "") {
                pixelHeight -= 12
            }
            if (invoice.client_email == "") pixelHeight -= 12
            if (invoice.client_address == "") pixelHeight -= 12
            if (invoice.client_mobile == "") pixelHeight -= 12

            // Arguments are positional, so adding or reordering a parameter shifts every later
            // value. Each preference read uses !!, and invoice.date, due_date and sign_date must
            // be non-null, or this coroutine throws. Business info is shown only when that
            // preference is exactly "Yes", and a null paid_date becomes "".
            templateDefaultModel = TemplateDefaultModel(
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.fontStyleKey)!!,
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.secondaryColorKey)!!,
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.primaryColorKey)!!,
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.logoStyleKey)!!,
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.showBusinessInfoKey)!! == "Yes",
                PreferenceCache.helper.getString(activityContext!!,  PrefKeys.PREF_CURRENCY_KEY)!!,
                "${pixelHeight}px",
                invoice.business_logo_url,
                "Invoice",
                invoice.business_name,
                invoice.business_owner_name,
                invoice.business_number,
                invoice.business_website,
                invoice.business_email,
                invoice.business_mobile,
                invoice.business_phone,
                invoice.business_address,
                invoice.client_email,
                invoice.client_address,
                invoice.client_phone,
                invoice.client_name,
                invoice.client_mobile,
                "",
                invoice.number,
                invoice.date!!,
                invoice.paid,
                invoice.paid_date.takeIf { it != null } ?: "",
                true,
                invoice.items,
                invoice.notes,
                invoice.paypal_email,
                invoice.bank_transfer,
                invoice.check_payable_to,
                invoice.payment_notes,
                invoice.sub_total.toString(),
                invoice.tax,
                invoice.discount.toString(),
                invoice.total,
                invoice.amount,
                invoice.balance_due, invoice.signature, invoice.photos, invoice.due_date!!, paidStatus,invoice.client_contact, invoice.client_address2, paidBackground,invoice.sign_date!!
            )
            // A logo style stored as "UnDefined" is swapped for the CSS class "logo-image".
            if (templateDefaultModel.logo_class == "UnDefined") templateDefaultModel.logo_class =
                "logo-image"

            val htmlView = buildTemplateHtml()
            Log.e("Invoice Converted", "hi-->$htmlView")
            val htmlFile = saveHtmlToFile(htmlView)
            // Conversion is handed to the main dispatcher after the HTML file has been written
            // inside the lock.
            jobs[8] = GlobalScope.launch(Dispatchers.Main) { createPdfFromHtml(htmlFile) }
            }
        }
    }

    /**
     * Marks the PDF path as "Waiting" and then renders currentInvoice again. postValue is used
     * because this runs on the IO dispatcher.
     */
    fun pdfRenderingErrorRetry(error: String) {
        Log.e("TAG", "pdfRenderingErrorRetry: $error")
        jobs[9] = GlobalScope.launch(Dispatchers.IO) {
            viewModel!!.getPdfPath().postValue("Waiting")
            renderInvoice(currentInvoice)
        }
    }

    /**
     * The target file is set on the main dispatcher because the pdfFile LiveData is updated with
     * setValue. On API N and above it goes in the files directory, below that in external storage,
     * always named invoiceActual.pdf. pdfRenderJob waits for that choice, cancels any earlier
     * pdfSaveJob and starts the conversion on the Unconfined dispatcher, so it begins on the IO
     * thread already in use. A third job waits for both and hands the file to the preview tab.
     */
    fun createPdfFromHtml(htmlFile: File) {
        Log.e("TAG", "createPdfFromHtml:Started...")
        // Pick the target PDF file, then convert once it is set and show the result in the preview tab
        pdfFromHtmlJob = GlobalScope.launch(Dispatchers.Main) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val fileLocation: String = activityContext!!.filesDir.toString() + "/"
                viewModel!!.getPdfFile().value = File(fileLocation, "invoiceActual.pdf")
            } else {
                val fileLocation: String = Environment.getExternalStorageDirectory().path + "/"
                viewModel!!.getPdfFile().value = File(fileLocation, "invoiceActual.pdf")
            }
        }
        jobs[3] = pdfFromHtmlJob
        pdfRenderJob = GlobalScope.launch(Dispatchers.IO) {
            pdfFromHtmlJob!!.join()
            pdfSaveJob?.cancel()
            pdfSaveJob = GlobalScope.launch(Dispatchers.Unconfined) {
                pdfConverter!!.convertToPdf(
                    htmlFile,
                    viewModel!!.getPdfFile().value!!
                )
            }
        }
        jobs[4] = pdfRenderJob
        jobs[5] = pdfSaveJob
        Log.e("TAG", "createPdfFromHtml: backGround task waiting for task completion")
        jobs[6] = GlobalScope.launch(Dispatchers.IO) {
            pdfRenderJob!!.join()
            // If pdfRenderJob ended, for example by being cancelled, before creating a save job,
            // the whole conversion is started again for the same HTML file.
            if(pdfSaveJob == null) {
                createPdfFromHtml(htmlFile)
                return@launch
            }
            pdfSaveJob!!.join()
            // Position 1 must be the preview fragment, as set up in setupViewPager, or this cast
            // throws.
            val fragment = pagerAdapter!!.getItem(1) as InvoicePreviewFragment
            fragment.showPdf(viewModel!!.getPdfFile().value!!)
            Log.e("TAG", "createPdfFromHtml: PDF generation completed...")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_create_invoice
    }

    /**
     * Only a saved invoice can be shared. The panels are collapsed before shareInvoice runs.
     */
    private fun onMessageFabClick(view: View) {
        if (invoice != null) {
            toggleFabs(binding!!.addFab)
            shareInvoice()
        }
    }

    /**
     * Collapses the panels and resets the button's rotation only if they are open; unlike
     * toggleFabs it never opens them.
     */
    fun hideFebToggle(v:View) {
        if (isFabOpen) {
            ViewVisibilityUtils.rotate(v, false)
            isFabOpen = false
            ViewVisibilityUtils.hideAnimated(binding!!.micLayout)
            ViewVisibilityUtils.hideAnimated(binding!!.callLayout)
        }
    }

    /**
     * Stores the given invoice, then on the IO dispatcher switches the preview tab to its loading
     * state, marks the PDF path "Waiting" and calls renderInvoice. renderInvoice launches its own
     * jobs, so this coroutine ends quickly.
     */
    fun invoiceCommunicationEditScreen(currentInvoice: InvoiceModel) {
        this.currentInvoice = currentInvoice
        jobs[2] = GlobalScope.launch(Dispatchers.IO) {
            val previewInvoice = pagerAdapter!!.getItem(1) as InvoicePreviewFragment
            previewInvoice.loadPreview(true)
            viewModel!!.getPdfPath().postValue("Waiting")
            Log.e("TAG", "invoiceCommunicationEditScreen: Set observer tyo waiting...")
            Log.e("TAG", "invoiceCommunicationEditScreen: calling get preview()...")
            renderInvoice(this@CreateInvoice.currentInvoice)
            Log.e("TAG", "invoiceCommunicationEditScreen: back from preview()...")
        }
    }

    /**
     * Only request code 100 with RESULT_OK and a "message" extra counts as a sent email. It then
     * applies the same rating prompt rule as sharing: usage count of at least 5 and rateStatusKey
     * not "1".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                data?.let {
                    data.extras?.let {   if (data.extras!!.containsKey("message")) {
                        showMessage("Email sent to client")
                        val emailSentFlag = PreferenceCache.helper.getString(this@CreateInvoice, PrefKeys.rateStatusKey)
                        Log.i("TAG", "sendInvoiceToMessage: $emailSentFlag")
                        if (PrefKeys.usageCount() >= 5 && emailSentFlag!="1") {
                            showRatingDialog()
                        }
                    }
                    }
                }

            }
        }
    }

    /**
     * Always reports RESULT_OK. When the "path" extra is "estimate", the screen opens
     * InvoicesActivity and finishes instead of going back normally; a missing extra compares as
     * not equal and takes the normal path.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        if (intent.getStringExtra("path").equals("estimate")) {
            startActivity(Intent(this@CreateInvoice, InvoicesActivity::class.java))
            finish()
        } else super.onBackPressed()
    }

    /**
     * The converter, webView and viewModel are created before setupViewPager, and the invoice
     * extra is read first because it decides which fragments are built. Tab icons are set by
     * index, matching the adapter's Edit, Preview, History order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))

        pdfConverter = PdfConverter.create2(activityContext!!) { error: String ->
            onPdfError(error)
        }

        webView = WebView(this)

        viewModel = ViewModelProviders.of(this).get(
            InvoiceViewModel::class.java
        )

        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("invoice")) {
                    invoice = intent.extras!!.getParcelable("invoice")
                }
            }
        }

        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Set up the ViewPager with the sections adapter.
        setupViewPager(binding!!.viewPager)
        // Set up the tab layout with the view pager
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        // Assign tab layout icons
        binding!!.tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_edit_tab)
        binding!!.tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_preview_tab)
        binding!!.tabLayout.getTabAt(2)?.setIcon(R.drawable.ic_history_tab)
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The !! on tab.icon relies on every tab having an icon, which the three setIcon
                // calls above provide.
                tab.icon!!.setColorFilter(
                    resources.getColor(R.color.orange_text_color),
                    PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon!!.setColorFilter(
                    resources.getColor(R.color.report_btn_color),
                    PorterDuff.Mode.SRC_IN
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding!!.messageFab.setOnClickListener {onMessageFabClick(it)}
        binding!!.emailActionFab.setOnClickListener{onEmailActionClick(it)}
        // The panels start hidden, which matches the initial isFabOpen value of false.
        ViewVisibilityUtils.hide(binding!!.micLayout)
        ViewVisibilityUtils.hide(binding!!.callLayout)
        binding!!.messageMenuFab.setOnClickListener{onMessageMenuClick(it)}
        binding!!.emailFab.setOnClickListener {onEmailFabClick(it)}
        binding!!.addFab.setOnClickListener {onAddFabClick(it)}
        savedInstanceState?.let{
            it.clear()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_invoice, menu)
        return true
    }

    /**
     * Returns true for every item, including ones not listed here. Print runs only on Lollipop and
     * above.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
            }

            R.id.navigation_print -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                printInvoice()
            }

            R.id.navigation_share -> shareInvoice()
            R.id.navigation_delete -> deleteInvoice()
            R.id.navigation_open_in -> openInvoice()
            R.id.navigation_duplicate -> duplicateInvoice()
        }
        return true
    }

    /**
     * Keeps its own lists of fragments and titles in step with each other through addFragment.
     * instantiateItem replaces each entry with the fragment the FragmentManager actually attached,
     * so getItem returns the live instance that the activity casts and calls.
     */
    inner class InvoicePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments: MutableList<Fragment> = ArrayList()
        private val titles: MutableList<String> = ArrayList()
        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // Replacing by index requires that addFragment has already filled this position, which
            // setupViewPager does for all three pages before setting the adapter.
            fragments[position] = fragment
            return fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
    

    /**
     * Cancels every tracked job, including a render or conversion that is still running. onResume
     * does not restart them.
     */
    override fun onPause() {
        super.onPause()
        for (job in jobs) {
            job?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
