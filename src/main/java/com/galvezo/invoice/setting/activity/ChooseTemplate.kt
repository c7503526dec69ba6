/*
 * Runs the screen where the user picks an invoice template, colour, font, logo style and whether
 * business info is shown, previews the result from the server, and saves the choice. onCreate
 * fills the fixed template, font and logo lists, builds their adapters and requests the colour
 * list. When the colour list arrives, a first preview request goes out. Each later click stores an
 * id and an index in the activity's fields, then calls fetchDetails, whose response
 * onResponseReceived shows as a downloaded PDF or a loaded HTML page before updateSelection copies
 * the server's selection back into those fields. The save button sends the same fields through
 * downloadTemplate, and onSaveResult writes them to PreferenceCache.
 */
package com.galvezo.invoice.setting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ColorOptionBinding
import com.galvezo.invoice.binding.FontStyleBinding
import com.galvezo.invoice.binding.LogoStyleBinding
import com.galvezo.invoice.binding.PdfPreviewBinding2
import com.galvezo.invoice.binding.TemplateBinding
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.GenericAdapter
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.ColorData
import com.galvezo.invoice.setting.model.FontStyleModel
import com.galvezo.invoice.setting.model.LogoStyleModel
import com.galvezo.invoice.setting.model.TemplateColorModel
import com.galvezo.invoice.setting.model.TemplateModel
import com.galvezo.invoice.setting.model.TemplatesModelLatest
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import com.galvezo.invoice.result.ApiClient

/**
 * Implements ViewClickListener so the layout's click handler routes taps on the tabs, back arrow,
 * skip and save buttons into onClick.
 */
class ChooseTemplate : BaseActivity<PdfPreviewBinding2>(), ViewClickListener {
    /**
     * Assigned in onCreate before fetchSettings runs; every fetch and save goes through it.
     */
    private lateinit var settingsViewModel : SettingsViewModel
    /**
     * The four adapters are nullable so updateSelection can skip any not yet built; colorAdapter
     * stays null until the colour list has loaded.
     */
    private var templateAdapter: GenericAdapter<TemplateModel, TemplateBinding>? = null
    private var logoAdapter: GenericAdapter<LogoStyleModel, LogoStyleBinding>? = null
    private var colorAdapter: GenericAdapter<TemplateColorModel, ColorOptionBinding>? = null
    private var fontAdapter: GenericAdapter<FontStyleModel, FontStyleBinding>? = null
    /**
     * Rebuilt for every PDF preview in onResponseReceived; the download callbacks read it to shut
     * down its dispatcher and cancel its queued calls.
     */
    lateinit var client: OkHttpClient
    /**
     * Created in onCreate, and deleted and set to null by cancelDownload; a client built while it
     * is null is given no cache by OkHttpClient.Builder.cache(null).
     */
    private var cache: Cache? = null
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    private val maxCacheSize: Long = 50L * 1024 * 1024 // 50 MB
    /**
     * The four selected indices are positions in their lists, not ids; each bindItem compares its
     * position with one of them to decide which row is highlighted.
     */
    var selectedFontIndex = 0
    var selectedColorIndex = 0
    var selectedLogoIndex = 0
    var selectedTemplateIndex = 0
    /**
     * When true, the next switch tap sends a reset request and clears the flag; onSettingsLoaded
     * sets it to false.
     */
    private var resetOnToggle = false // Track reset state
    /**
     * True only when the launching intent carries "from" = "SignUp"; a successful save then opens
     * HomeNew and closes this screen.
     */
    private var fromSignUp = false
    /**
     * templateList, fontStyleList and logoStyleList are filled once in onCreate; colorList is
     * replaced by the server result in onSettingsLoaded. onSaveResult looks up the chosen ids in
     * these lists.
     */
    var templateList: MutableList<TemplateModel> = mutableListOf()
    var logoStyleList: MutableList<LogoStyleModel> = mutableListOf()
    var fontStyleList: MutableList<FontStyleModel> = mutableListOf()
    var colorList: List<TemplateColorModel> = mutableListOf()
    /**
     * The selection ids are kept as strings and passed unchanged to fetchTemplate and
     * downloadTemplate, so an unset one is sent as the literal text "undefined".
     */
    var templateId = "undefined"
    var colorId = "undefined"
    var logoType = "undefined"
    var logoTitle = "undefiend"
    var fontId = "undefined"
    /**
     * Holds "true" or "false" from the switch, or "undefined" on a reset request; fetchDetails and
     * saveTemplatePreferences overwrite it before each request.
     */
    var showBusinessInfo = "true"
    /**
     * Indexed by list position in the logo adapter, so it needs at least as many entries as
     * logoStyleList (three); a shorter array makes bindItem throw ArrayIndexOutOfBoundsException.
     */
    var logoDrawables = arrayOf<Int>(R.drawable.ic_logo_style2, R.drawable.ic_logo_style1,R.drawable.ic_logo_style3 )


    /**
     * The helpers take the activity as a parameter and reach its private fields through it.
     */
    companion object {
        // Called by every adapter's onItemClick with reset = false, so the new preview keeps the
        // switch's current state.
        fun refreshFromAdapter(activity: ChooseTemplate, reset: Boolean){
            activity.fetchDetails(reset)
        }
        // On a reset it sends "undefined" for business info and clears resetOnToggle; otherwise it
        // sends the switch's new checked state.
        private fun onBusinessInfoToggle(activity: ChooseTemplate, view: View) {
            if (activity.resetOnToggle) {
                activity.fetchDetails(true)
                activity.resetOnToggle = false
            } else {
                activity.fetchDetails(false)
            }
        }

        // Called only after a preview has loaded, so the UI follows the selection the server
        // reports for that preview.
        public fun showTemplateDetails(activity: ChooseTemplate, e: TemplatesModelLatest) {
            activity.updateSelection(e)

        }

        // Handles the save request: on success it writes colours, logo, font, switch state and
        // template id to PreferenceCache, shows a toast and, in the sign-up flow, moves on to
        // HomeNew.
        private fun onSaveResult(activity: ChooseTemplate, resourceResult : Resource<ResponseBody>) {
            resourceResult?.let {
                // Both final statuses close the loading dialog; any other status leaves it
                // showing.
                if (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS) {
                    activity.hideLoading()
                }
                if (it.status == ResourceStatus.ERROR) {
                    // The !! throws a NullPointerException if an error arrives without a message.
                    activity.showError(it.message!!)
                }
                if (it.status == ResourceStatus.SUCCESS) {
                    // With null data nothing is stored and no toast appears, although loading was
                    // already hidden above.
                    if (it.data != null) {

                        // Each lookup below throws if its id is not in the local list. All lookups
                        // run before any write, so a failed lookup writes nothing.
                        try {
                            val context = activity.activityContext!!
                            // Finds the font model whose id, as text, equals fontId (for example
                            // fontId "2" matches the model built with id 2) and stores its
                            // actual_font.
                            val fontName = activity.fontStyleList.find { it.id.toString() == activity.fontId }!!.actual_font
                            // The whole model is kept; only its id is written, a few lines below.
                            val templateName = activity.templateList.find { it.id.toString() == activity.templateId }!!

                            // The primary and secondary codes come from the same colour model, the
                            // one whose id matches colorId.
                            val primaryColor = activity.colorList.find { it.id.toString() == activity.colorId }!!.primaryCode
                            PreferenceCache.helper.putString(context, PrefKeys.primaryColorKey, primaryColor)

                            val secondaryColor = activity.colorList.find { it.id.toString() == activity.colorId }!!.secondaryCode
                            PreferenceCache.helper.putString(context, PrefKeys.secondaryColorKey, secondaryColor)

                            // Stores the logo style's actual_title, set by a logo click or by
                            // updateSelection, not the logoType string sent to the server.
                            PreferenceCache.helper.putString(context, PrefKeys.logoStyleKey, activity.logoTitle)

                            PreferenceCache.helper.putString(context, PrefKeys.fontStyleKey, fontName)

                            // Stored as "Yes"/"No", unlike the "true"/"false" text sent to the
                            // server.
                            val isChecked = if (activity.binding!!.toggleSwitch.isChecked) "Yes" else "No"
                            PreferenceCache.helper.putString(context, PrefKeys.showBusinessInfoKey, isChecked)

                            PreferenceCache.helper.putString(context, PrefKeys.defaultTemplateKey, templateName.id.toString())


                            // These values are read back only to be written to the log.
                            val defaullTemplate = PreferenceCache.helper.getString(context, PrefKeys.defaultTemplateKey).toString()
                            val isShownBuisnessInfo = PreferenceCache.helper.getString(context, PrefKeys.showBusinessInfoKey).toString()
                            val fontStyle = PreferenceCache.helper.getString(context, PrefKeys.fontStyleKey).toString()
                            val logoStyle = PreferenceCache.helper.getString(context, PrefKeys.logoStyleKey).toString()
                            val primariColor = PreferenceCache.helper.getString(context, PrefKeys.primaryColorKey).toString()

                            Log.e("Saved data", "  FragmentPreviewInvoiceForInvoice " +
                                    "  Default_Template --> $defaullTemplate " +
                                    "  Is_Show_Busniness_Info --->  $isShownBuisnessInfo " +
                                    " Font_Style -->   $fontStyle " +
                                    " Logo_Style --->    $logoStyle " +
                                    "  Default_Primary_Color --->  $primariColor " +
                                    "     Default_Secondry_Color --->  ${PreferenceCache.helper.getString(context, PrefKeys.secondaryColorKey)}")

                        }catch (e : Exception){
                            // A failed lookup is only printed; the success toast and navigation
                            // below still run.
                            e.printStackTrace()
                        }

                        activity.hideLoading()
                        activity.showToast("Template Saved Successfully")
                        // Only in the sign-up flow does a save leave this screen; otherwise the
                        // user stays to keep editing.
                        if (activity.fromSignUp){
                            activity.startActivity(Intent(activity, HomeNew::class.java))
                            activity.finish()
                        }
                    }
                }
            }
        }

        // Shows the server preview: a PDF is downloaded with OkHttp and loaded into pdfView, or an
        // HTML page is loaded into freeWebview. After either one loads, the returned selection is
        // pushed into the UI.
        private fun onResponseReceived(activity: ChooseTemplate, resourceResult : Resource<TemplatesModelLatest>) {
            resourceResult?.let {
                if (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS){
                }
                // On error the dialog from fetchDetails is closed here; on success a new dialog
                // replaces it and each branch below closes it.
                if (it.status == ResourceStatus.ERROR) {
                    activity.showError(it.message!!)
                    activity.hideLoading()
                }
                if (it.status == ResourceStatus.SUCCESS && it.data != null) {
                    // From here on, it is the response model, not the Resource wrapper.
                    val it = it.data!!
                    try {
                        activity.showLoading("Creating Preview...")
                        // showPDF decides which of the two preview views is visible and which file
                        // name field is used.
                        if (it.showPDF) {
                            activity.binding!!.pdfView.visibility = View.VISIBLE
                            activity.binding!!.freeWebview.visibility = View.GONE
                            try {
                                Log.e("File  -> ", "File-??? -- > ${ApiClient.baseUrl + it.fileName}")

                                // Only names ending in ".pdf" are downloaded; anything else closes
                                // loading and shows an error.
                                if (it.fileName.endsWith(".pdf")) {
                                    // A new client is built for each preview and given the
                                    // activity's current cache, which may already be null.
                                    activity.client = OkHttpClient.Builder()
                                        .cache(activity.cache) // Associate the cache with OkHttpClient
                                        .build()
                                    val request = Request.Builder().url(ApiClient.baseUrl + it.fileName).build()
                                    // FirebasePerfOkHttpClient.enqueue runs the call
                                    // asynchronously with Firebase Performance network tracing;
                                    // both callbacks run on an OkHttp background thread, not the
                                    // main thread.
                                    FirebasePerfOkHttpClient.enqueue(activity.client.newCall(request),
                                        object : Callback {
                                            // On a failed download it closes loading, deletes the
                                            // cache, stops the client's executor and cancels any
                                            // calls still queued.
                                            override fun onFailure(call: Call, e: IOException) {
                                                Log.e(" with Failer ", "hi ----> " + e.localizedMessage)
                                                e.printStackTrace()
                                                activity.hideLoading()
                                                activity.cancelDownload()
                                                // After shutdown the executor accepts no new calls,
                                                // so this client cannot be reused; the next preview
                                                // builds a fresh one.
                                                activity.client.dispatcher.executorService.shutdown()
                                                for (call1 in activity.client.dispatcher.queuedCalls()) {
                                                    call1.cancel()
                                                }
                                            }

                                            @Throws(IOException::class)
                                            override fun onResponse(call: Call, response: Response) {
                                                // A non-2xx response is closed and handed to
                                                // onFailure, so both failure paths clean up the same
                                                // way.
                                                if (!response.isSuccessful) {// Handle unsuccessful response
                                                    activity.client.dispatcher.executorService.shutdown()
                                                    response.close()
                                                    onFailure(call, IOException("Failed to download file: $response"))
                                                    return
                                                }
                                                // Launched in GlobalScope, so it is not tied to the
                                                // activity's lifecycle; the inner launch does the
                                                // work, limited to 60,000 ms (60 seconds).
                                                val job: Job = GlobalScope.launch(Dispatchers.IO) {
                                                    launch(Dispatchers.IO) {
                                                        withTimeout(60000) {
                                                            try {
                                                                Log.e("Loading Status", "loading ------------> Going to load")
                                                                // bytes() reads the whole body into memory; if the
                                                                // body is null the stream constructor throws, and
                                                                // the catch below logs it.
                                                                val inputStream = ByteArrayInputStream(response.body?.bytes())
                                                                // pdfView and the selection update touch views, so
                                                                // they run on the main thread.
                                                                withContext(Dispatchers.Main) {
                                                                    // If the activity is already finishing, the PDF is
                                                                    // not loaded and the selection is not updated, but
                                                                    // the executor is still shut down.
                                                                    if (!activity.isFinishing) {
                                                                        activity.binding!!.pdfView.fromStream(inputStream).load()
                                                                        ChooseTemplate.showTemplateDetails(activity,it)
                                                                    }
                                                                    activity.client.dispatcher.executorService.shutdown()
                                                                }
                                                            } catch (e: java.lang.Exception) {
                                                                Log.e(" withTimeout exception ", "hi ----> " + e.localizedMessage)
                                                            }
                                                        }
                                                    }
                                                }
                                                // A second coroutine waits up to 60 seconds for the
                                                // job, then always closes loading on the main
                                                // thread, whether the job finished, failed or timed
                                                // out.
                                                GlobalScope.launch(Dispatchers.IO) {
                                                    try {
                                                        withTimeout(60000) {
                                                            job.join()
                                                        }
                                                    } catch (e: java.lang.Exception) {
                                                        Log.e(" withTimeout exception ", "hi ----> " + e.localizedMessage)
                                                    }
                                                    withContext(Dispatchers.Main) {
                                                        activity.hideLoading()
                                                        activity.client.dispatcher.executorService.shutdown()
                                                    }
                                                }
                                                // Runs at once, without waiting for the coroutines
                                                // above, and deletes the cache and sets it to null.
                                                activity.cancelDownload()
                                                for (call1 in activity.client.dispatcher.queuedCalls()) {
                                                    call1.cancel()
                                                }
                                            }
                                        })
                                } else {
                                    // Reached when showPDF is true but the file name does not end
                                    // in ".pdf".
                                    activity.hideLoading()
                                    activity.showError("There is Something Wrong with preview")
                                    activity.cancelDownload()
                                    activity.client.dispatcher.executorService.shutdown()
                                    for (call1 in activity.client.dispatcher.queuedCalls()) {
                                        call1.cancel()
                                    }
                                }
                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                                activity.cancelDownload()
                                activity.client.dispatcher.executorService.shutdown()
                                for (call1 in activity.client.dispatcher.queuedCalls()) {
                                    call1.cancel()
                                }
                            }
                        } else {
                            // The HTML branch checks htmlFileName, not fileName.
                            if (it.htmlFileName.endsWith(".html")) {
                                activity.binding!!.pdfView.visibility = View.GONE
                                activity.binding!!.freeWebview.visibility = View.VISIBLE
                                activity.binding!!.pdfView.visibility = View.GONE
                                activity.binding!!.freeWebview.visibility = View.VISIBLE
                                // Pinch zoom is enabled with the on-screen buttons hidden;
                                // overview mode and a wide viewport fit the page width, and
                                // setInitialScale(30) starts at 30 percent.
                                activity.binding!!.freeWebview.settings.builtInZoomControls = true
                                activity.binding!!.freeWebview.settings.displayZoomControls = false
                                activity.binding!!.freeWebview.settings.loadWithOverviewMode = true
                                activity.binding!!.freeWebview.settings.useWideViewPort = true
                                activity.binding!!.freeWebview.setInitialScale(30)
                                activity.binding!!.freeWebview.loadUrl(ApiClient.baseUrl + it.htmlFileName)
                                // loadUrl returns before the page has loaded, so loading closes
                                // while the page may still be rendering.
                                activity.hideLoading()
                                ChooseTemplate.showTemplateDetails(activity,it)
                            } else {
                                activity.hideLoading()
                                activity.showError("There is Something Wrong with Preview")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Log.e("Self Hndeled", "Exception ---> $e")
                    }
                }
            }
        }
    }

    /**
     * Copies the server's reported selection into the ids and indices, then rebinds each adapter
     * and scrolls it to the selected row.
     */
    private fun updateSelection(e: TemplatesModelLatest) {
        logResponseData(e)
        // The switch is set about 100 ms later on the main thread. Setting isChecked does not fire
        // the switch's OnClickListener, so this does not start another fetch.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            binding!!.toggleSwitch.isChecked = e.data.show_business_info
        }

        // Ids missing from the list give index 0, so the first row is highlighted.
        selectedTemplateIndex = findTemplateIndex(e.data.template_id)
        selectedColorIndex = findColorIndex(e.data.colour_id)
        // Font ids are 1-based in the server data and map straight to list positions: font_id 1 →
        // index 0, font_id 3 → index 2.
        selectedFontIndex = e.data.font_id - 1
        // Both "roundedcorners" and "roundcorner" map to index 2; any other value leaves the
        // previous index unchanged.
        when (e.data.logo_type) {
            "square" -> {
                selectedLogoIndex =0
            }
            "rounded" -> {
                selectedLogoIndex = 1
            }
            "roundedcorners", "roundcorner" -> {
                selectedLogoIndex = 2
            }
        }
        templateId = e.data.template_id.toString()
        colorId = e.data.colour_id.toString()
        logoType = e.data.logo_type
        fontId = e.data.font_id.toString()
        // Looks up the title by the index chosen above, so an unmatched logo_type keeps the
        // earlier logo's title.
        logoTitle = logoStyleList[selectedLogoIndex].actual_title

        // notifyDataSetChanged rebinds every row so the highlight moves to the new index.
        templateAdapter?.apply {
            notifyDataSetChanged()
            binding!!.templateRecycler.layoutManager!!.apply {
                this.scrollToPosition(selectedTemplateIndex)
            }

        }

        colorAdapter?.apply {
            notifyDataSetChanged()
            binding!!.itemRecycler.layoutManager!!.apply {
                scrollToPosition(selectedColorIndex)
            }

        }

        fontAdapter?.apply {
            notifyDataSetChanged()
            binding!!.searchRecycler.layoutManager!!.apply {
                scrollToPosition(selectedFontIndex)
            }
        }
        logoAdapter?.apply {
            notifyDataSetChanged()
            binding!!.filterRecycler.layoutManager!!.apply {
                scrollToPosition(selectedLogoIndex)
            }

        }
    }

    private fun logResponseData(latest: TemplatesModelLatest) {
        Log.e("Choose Template", "Hi (showResponsetData)---> $latest")
    }

    /**
     * Builds the colour adapter from the server's list and starts the first preview. The preview
     * request is sent before colorList is assigned below; its result comes back later through the
     * LiveData observer.
     */
    private fun onSettingsLoaded(activity: ChooseTemplate, resourceResult : Resource<ColorData>) {
        resourceResult?.let {
            if (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS) {
                // Both outcomes start a preview with reset = true, so business info is sent as
                // "undefined" rather than the switch state.
                activity.fetchDetails(true)
                activity.resetOnToggle = false
            }
            if (it.status == ResourceStatus.ERROR) {
                activity.showError(it.message!!)
            }
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let {
                    activity.colorList = it.result
                    // A new adapter is built on each successful load; it reads activity.colorList,
                    // not the list passed in, when binding.
                    activity.colorAdapter = object : GenericAdapter<TemplateColorModel, ColorOptionBinding>(activity, activity.colorList) {
                        override fun getLayoutId(): Int = R.layout.item_color
                        override fun bindItem(model: TemplateColorModel?, position: Int, binding: ColorOptionBinding?, holder: ViewHolder) {
                            binding!!.setColorModel(activity.colorList.get(position))
                            // Empty codes are skipped because Color.parseColor throws
                            // IllegalArgumentException on a string it cannot parse.
                            if (activity.colorList[position].primaryCode.length>0){
                                binding.colorView.setBackgroundColor(Color.parseColor(activity.colorList[position]?.primaryCode))
                            }
                            // The check icon marks the row at selectedColorIndex;
                            // notifyDataSetChanged in onItemClick moves it.
                            if (activity.selectedColorIndex == position) {
                                binding.checkIcon.visibility = View.VISIBLE
                            } else {
                                binding.checkIcon.visibility = View.GONE
                            }
                        }
                        // A colour tap stores its position and id, rebinds all rows and requests a
                        // new preview.
                        override fun onItemClick(model: TemplateColorModel?, position: Int, binding: ColorOptionBinding?) {
                            activity.selectedColorIndex = position
                            activity.colorId = model!!.id.toString()
                            notifyDataSetChanged()
                            refreshFromAdapter(activity, false)
                        }
                    }
                    activity.binding!!.itemRecycler.adapter = activity.colorAdapter// apply adapter
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Fills the fixed lists, reads the sign-up flag, builds adapters and starts the settings
     * request. binding is used right after super.onCreate, so it must be ready by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setClickHandler(this)
        settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // Template ids 1–6 match the drawables chosen in setupTemplateAdapter and sit at positions
        // 0–5.
        templateList.add(TemplateModel(1, "Style 1", ""))
        templateList.add(TemplateModel(2, "Style 2", ""))
        templateList.add(TemplateModel(3, "Style 3", ""))
        templateList.add(TemplateModel(4, "Style 4", ""))
        templateList.add(TemplateModel(5, "Style 5", ""))
        templateList.add(TemplateModel(6, "Style 6", ""))

        fontStyleList.add(FontStyleModel(1, "Poppins", "Poppins"))
        fontStyleList.add(FontStyleModel(2, "Roboto", "Arial"))
        fontStyleList.add(FontStyleModel(3, "Noto Serif \nKannada", "Sens-serif"))



        // Positions 0–2 line up with logoDrawables, and ids 1–3 map to "square", "rounded" and
        // "roundcorner" in the logo click handler.
        logoStyleList.add(LogoStyleModel(1, "Square", "logo-image"))
        logoStyleList.add(LogoStyleModel(2, "Circle", "logo-image-circle"))
        logoStyleList.add(LogoStyleModel(3, "Rounded \nCorners", "logo-image-rounded-corner"))

        // A missing "from" key becomes the text "null", which is not "SignUp". With no extras at
        // all, fromSignUp stays false and setFromSignUp is not called.
        if (intent.extras!=null){
            if ("${intent.extras!!["from"]}".equals("SignUp")){
                binding!!.setFromSignUp(true)
                fromSignUp = true
            }else{
                binding!!.setFromSignUp(false)
                fromSignUp = false
            }
        }

        setupTemplateAdapter()
        setupLogoStyleAdapter()
        // Starts the chain colour list → first preview → updateSelection.
        fetchSettings()
        setupFontStyleAdapter()

        // Only a user tap triggers this; the programmatic isChecked change in updateSelection does
        // not.
        binding!!.toggleSwitch.setOnClickListener {
            onBusinessInfoToggle(this, it)
        }

        smoothScroller = TopSmoothScroller(activityContext)
        cancelDownload()
        // The preview cache lives in the "pdf_preview" folder under the app's cache directory.
        val cacheDirectory = File(activityContext!!.cacheDir, "pdf_preview")
        // The cache lives in its own folder inside the app cache directory and is capped at maxCacheSize.
        cache = Cache(cacheDirectory, maxCacheSize)

        // Clears the bundle after super.onCreate has already used it.
        savedInstanceState?.clear()
    }

    /**
     * The screen closes whenever it leaves the foreground, including when it starts HomeNew or the
     * app goes to the background.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    lateinit var smoothScroller : RecyclerView.SmoothScroller

    /**
     * Shows loading and observes the colour request; onSettingsLoaded closes loading via the first
     * preview's responses.
     */
    private fun fetchSettings() {
        showLoading("Fetching Settings...")
        settingsViewModel.fetchColorData().observe(this){
            onSettingsLoaded(this@ChooseTemplate, it)
        }
    }

    private fun setupFontStyleAdapter() {
        fontAdapter = object : GenericAdapter<FontStyleModel, FontStyleBinding>(this@ChooseTemplate, fontStyleList) {
            override fun getLayoutId(): Int = R.layout.item_font_style
            override fun bindItem(model: FontStyleModel?, position: Int, binding: FontStyleBinding?, holder: ViewHolder) {
                binding!!.setFontStyle(fontStyleList[position])
                if (selectedFontIndex == position) {
                    binding.selectedIndicator.visibility = View.VISIBLE
                    // The selected row gets the bordered background, the orange icon tint and a
                    // visible indicator; every other row is reset, because recycled views keep
                    // their old styling.
                    binding.fontContainer.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_shape_border_bg)
                    binding.fontIcon.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.orange_text_color))
                } else {
                    binding.fontIcon.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.edit_text_border_color))
                    binding.fontContainer.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_et_bg)
                    binding.selectedIndicator.visibility = View.GONE
                }
            }
            // A font tap stores its position and id, rebinds all rows and requests a new preview.
            override fun onItemClick(model: FontStyleModel?, position: Int, binding: FontStyleBinding?) {
                selectedFontIndex = position
                fontId = model!!.id.toString()
                notifyDataSetChanged()
                refreshFromAdapter(this@ChooseTemplate,false)
            }
        }
        binding!!.searchRecycler.adapter = fontAdapter// apply adapter
    }

    /**
     * Returns the position of the first colour with this id, or 0 if none matches. Example: ids
     * [4, 7, 9] and id 7 → 1; id 5 → 0.
     */
    private fun findColorIndex(id: Int): Int {
        colorList.forEach { model ->
            if (model.id == id) {
                return colorList.indexOf(model)
            }
        }
        return 0
    }


    /**
     * With the fixed list, template id n sits at position n − 1 (id 3 → 2); an unknown id gives 0.
     */
    private fun findTemplateIndex(id: Int): Int {
        templateList.forEach { model ->
            if (model.id == id) {
                return templateList.indexOf(model)
            }
        }
        return 0
    }

    private fun setupLogoStyleAdapter() {
        logoAdapter = object : GenericAdapter<LogoStyleModel, LogoStyleBinding>(this@ChooseTemplate, logoStyleList) {
            override fun getLayoutId(): Int = R.layout.item_logo_style
            override fun bindItem(model: LogoStyleModel?, position: Int, binding: LogoStyleBinding?, holder: ViewHolder) {
                // The image comes from logoDrawables by position, not by model id.
                binding!!.logoPreview.setImageResource(logoDrawables[position])
                binding.setLogoStyle(logoStyleList[position])

                if (selectedLogoIndex == position) {
                    binding.logoPreview.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.orange_text_color))
                    binding.selectIcon.visibility = View.VISIBLE
                    binding.styleLayout.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_shape_border_bg)
                } else {
                    binding.logoPreview.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.edit_text_border_color))
                    binding.styleLayout.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_et_bg)
                    binding.selectIcon.visibility = View.GONE
                }
            }

            // The logoType sent to the server comes from the model id; ids outside 1–3 keep the
            // previous logoType.
            override fun onItemClick(model: LogoStyleModel?, position: Int, binding: LogoStyleBinding?) {
                selectedLogoIndex = position
                when (model!!.id) {
                    1 -> logoType = "square"
                    2 -> logoType = "rounded"
                    3 -> logoType = "roundcorner"
                }
                logoTitle = logoStyleList[position].actual_title
                notifyDataSetChanged()
                refreshFromAdapter(this@ChooseTemplate,false)
            }
        }
        binding!!.filterRecycler.adapter = logoAdapter// apply adapter
    }


    /**
     * Requests a new preview with the current ids; reset = true sends "undefined" for business
     * info instead of the switch state.
     */
    private fun fetchDetails(reset : Boolean) {
        if (reset) {
            showBusinessInfo = "undefined"
        } else {
            showBusinessInfo = binding!!.toggleSwitch.isChecked.toString()

        }

        showLoading("Fetching Details...")
        logSelection()
        // The five values go as strings in this fixed order: template, colour, font, logo type,
        // business info.
        settingsViewModel.fetchTemplate("${templateId}","${colorId}","${fontId}","${logoType}","${showBusinessInfo}").observe(this){
            onResponseReceived(this, it)
        }
    }

    /**
     * Saves the current selection on the server; onSaveResult then mirrors it into
     * PreferenceCache.
     */
    private fun saveTemplatePreferences() {
        logSelection()
        showLoading("Saving Template Prefrences...")
        // A save always sends the switch's real state, never "undefined".
        showBusinessInfo = binding!!.toggleSwitch.isChecked.toString()
        settingsViewModel.downloadTemplate(templateId,colorId,fontId,logoType,showBusinessInfo).observe(this){
            onSaveResult(this, it)
        }
    }

    private fun setupTemplateAdapter() {
        templateAdapter = object : GenericAdapter<TemplateModel, TemplateBinding>(this@ChooseTemplate, templateList) {
            override fun getLayoutId(): Int = R.layout.item_template
            override fun bindItem(model: TemplateModel?, position: Int, binding: TemplateBinding?, holder: ViewHolder) {
                binding!!.setTemplate(templateList[position])
                // Ids outside 1–6 set no image, so a recycled row keeps its previous one.
                when (model!!.id) {
                    1 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_1)
                    2 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_2)
                    3 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_3)
                    4 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_4)
                    5 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_5)
                    6 -> binding.imageLogo.setImageResource(R.drawable.ic_template_design_6)
                }
                if (selectedTemplateIndex == position) {
                    binding.imageBackground.visibility = View.VISIBLE
                    binding.container.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_shape_border_bg)
                    binding.imageLogo.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.orange_text_color))
                } else {
                    binding.imageLogo.setColorFilter(ContextCompat.getColor(activityContext!!, R.color.edit_text_border_color))
                    binding.container.background = ContextCompat.getDrawable(activityContext!!, R.drawable.round_et_bg)
                    binding.imageBackground.visibility = View.GONE
                }
            }
            override fun onItemClick(model: TemplateModel?, position: Int, binding: TemplateBinding?) {
                selectedTemplateIndex = position
                templateId = model!!.id.toString()
                notifyDataSetChanged()
                refreshFromAdapter(this@ChooseTemplate,false)
            }
        }
        binding!!.templateRecycler.adapter = templateAdapter// apply adapter
    }


    /**
     * Cache.delete removes the cached files and closes the cache; the field is then set to null,
     * so later clients are built without a cache.
     */
    fun cancelDownload() {
        try {
            if (cache != null) {
                cache?.delete()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        cache = null
    }


    /**
     * Dispatches clicks from the layout; the five tab ids each call applyTabStyle to highlight
     * their label and show their own panel.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back_arrow -> {
                onBackPressed()

            }
            // Skip goes to HomeNew without saving the selection.
            R.id.skip_choose_tenplate -> {
                startActivity(Intent(this,HomeNew::class.java))
                finish()
            }
            // The colour tab shows itemRecycler and marks the third label and background orange.
            R.id.tv_colour -> {
                applyTabStyle(
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.orange_text_color,
                    R.color.report_btn_color,
                    R.color.white,
                    R.color.white,
                    R.color.orange_text_color,
                    R.color.white,
                    View.GONE,
                    View.GONE,
                    View.VISIBLE,
                    View.GONE,
                    R.color.report_btn_color,
                    R.color.white,
                    View.GONE
                )
            }
            // The font tab uses the last text and background pair for its orange highlight and
            // shows searchRecycler.
            R.id.tv_font_style -> {
                applyTabStyle(
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.white,
                    R.color.white,
                    R.color.white,
                    R.color.white,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    R.color.orange_text_color,
                    R.color.orange_text_color,
                    View.VISIBLE
                )
            }
            // The logo style tab shows filterRecycler.
            R.id.tv_logo_style -> {
                applyTabStyle(
                    R.color.report_btn_color,
                    R.color.orange_text_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.white,
                    R.color.orange_text_color,
                    R.color.white,
                    R.color.white,
                    View.GONE,
                    View.VISIBLE,
                    View.GONE,
                    View.GONE,
                    R.color.report_btn_color,
                    R.color.white,
                    View.GONE
                )
            }
            // The settings tab shows contentLayout, which holds the business info switch row.
            R.id.tv_settings -> {
                applyTabStyle(
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.orange_text_color,
                    R.color.white,
                    R.color.white,
                    R.color.white,
                    R.color.orange_text_color,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.VISIBLE,
                    R.color.report_btn_color,
                    R.color.white,
                    View.GONE
                )
            }
            // The template tab shows templateRecycler.
            R.id.tv_template->{
                applyTabStyle(
                    R.color.orange_text_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.report_btn_color,
                    R.color.orange_text_color,
                    R.color.white,
                    R.color.white,
                    R.color.white,
                    View.VISIBLE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    R.color.report_btn_color,
                    R.color.white,
                    View.GONE
                )
            }
            R.id.btn_save -> {
                saveTemplatePreferences()
            }
        }
    }

    /**
     * Arguments are applied by position, whatever their names: the first four and the thirteenth
     * are text colours for totalView, dateView, subtitleView, statusView and amountView; the next
     * four and the fourteenth are backgrounds for overlayView, bottomDivider, dividerView,
     * shadowView and topDivider; the visibility arguments go to templateRecycler, filterRecycler,
     * itemRecycler, contentLayout and searchRecycler. Each caller passes exactly one VISIBLE, so
     * one panel shows at a time.
     */
    private fun applyTabStyle(
        statNewSearchHintTextColor: Int,
        statNewBtnTextColor: Int,
        selectedBtnTextColor: Int,
        unselectedBtnTextColor: Int,
        statNewSearchBgColor: Int,
        statNewBtnBgColor: Int,
        selectedBtnBgColor: Int,
        buttonBgColor: Int,
        statNewButtonVisibility: Int,
        statNewSearchVisibility: Int,
        statNewRecyclerVisibility: Int,
        noNetworkLayoutVisibility: Int,
        emptyTextColor: Int,
        emptyBgColor: Int,
        errorTextVisibility: Int
    ) {
        binding!!.totalView.setTextColor(ContextCompat.getColor(this,statNewSearchHintTextColor))
        binding!!.dateView.setTextColor(ContextCompat.getColor(this,statNewBtnTextColor))
        binding!!.subtitleView.setTextColor(ContextCompat.getColor(this,selectedBtnTextColor))
        binding!!.statusView.setTextColor(ContextCompat.getColor(this,unselectedBtnTextColor))
        binding!!.overlayView.setBackgroundColor(ContextCompat.getColor(this,statNewSearchBgColor))
        binding!!.bottomDivider.setBackgroundColor(ContextCompat.getColor(this,statNewBtnBgColor))
        binding!!.dividerView.setBackgroundColor(ContextCompat.getColor(this,selectedBtnBgColor))
        binding!!.shadowView.setBackgroundColor(ContextCompat.getColor(this,buttonBgColor))
        binding!!.templateRecycler.visibility = statNewButtonVisibility
        binding!!.filterRecycler.visibility = statNewSearchVisibility
        binding!!.itemRecycler.visibility = statNewRecyclerVisibility
        binding!!.contentLayout.visibility = noNetworkLayoutVisibility
        binding!!.amountView.setTextColor(ContextCompat.getColor(this,emptyTextColor))
        binding!!.topDivider.setBackgroundColor(ContextCompat.getColor(this,emptyBgColor))
        binding!!.searchRecycler.visibility = errorTextVisibility
    }

    /**
     * Logs the ids and the business info value; fontId is not included.
     */
    fun logSelection() {
        Log.e("ChooseTemplete", "Template ID : {$templateId} \nColorID : {$colorId} \nLogoType : {${logoType}} \nShow Buisness Info? : {${showBusinessInfo}} \n")

    }

    /**
     * Layout resource for this screen.
     */
    override fun getLayoutId(): Int = R.layout.activity_choose_template
}
