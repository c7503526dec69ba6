/*
 * Lets the user choose a colour template and previews it as a PDF. On creation it fetches the
 * template list through SettingsViewModel and shows it in TemplateAdapter. Each pick asks for a
 * preview URL, downloads the PDF with OkHttp and renders it in a PDFView. colorId holds the
 * current pick and is shared by the adapter's click handler and saveTemplate. Saving either
 * returns the id to the caller, when the screen was opened with an "invoice_id" extra, or sends it
 * through fetchColorFile and finishes on success.
 */
package com.galvezo.invoice.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.github.barteksc.pdfviewer.PDFView
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.PdfViewBinding2
import com.galvezo.invoice.binding.TemplateColorBinding
import com.galvezo.invoice.listener.GenericAdapter
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.ColorData
import com.galvezo.invoice.setting.model.ColorUrl
import com.galvezo.invoice.setting.model.TemplateColorModel
import java.io.ByteArrayInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.galvezo.invoice.result.ApiClient

class ThemeActivity : BaseActivity<PdfViewBinding2>(), ViewClickListener {

    /**
     * The current pick. It is set only when a non-empty template list arrives or when an item is
     * clicked, and it must be set before saveTemplate reads it.
     */
    private lateinit var colorId: String
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * True when launched with an "invoice_id" extra. In that case saving returns the pick as a
     * result instead of calling the view model.
     */
    private var hasInvoice: Boolean = false
    /**
     * The colour passed in with the "colour_id" extra, empty otherwise. It picks the first preview
     * and the default colorId.
     */
    private var colourId = ""

    private lateinit var genericAdapter: GenericAdapter<TemplateColorModel, TemplateColorBinding>

    override fun getLayoutId(): Int {
        return R.layout.activity_theme
    }


    /**
     * Shows the loading dialog and observes fetchColorUrl for the given id. Each emitted result
     * goes to onPreviewLoaded.
     */
    private fun loadPreview(colorId: String) {

        val progressDialog = loadingDialog
        progressDialog!!.show()
        settingsViewModel.fetchColorUrl(colorId).observe(
            this
        ) { popularResources -> onPreviewLoaded(popularResources) }
    }

    /**
     * On SUCCESS with data, the dialog stays open until the download callback closes it. On ERROR
     * it is dismissed and the message is shown.
     */
    private fun onPreviewLoaded(popularResources: Resource<ColorUrl>?) {
        if (popularResources != null) {
            if (popularResources.status === ResourceStatus.ERROR) {
                loadingDialog!!.dismiss()
            } else if (popularResources.status === ResourceStatus.SUCCESS) {
                // the dialog is dismissed once the PDF download completes, or here when there is
                // nothing to download
                if (popularResources.data == null) loadingDialog!!.dismiss()
            }
        }
        if (popularResources!!.status === ResourceStatus.ERROR) {
            showMessage(popularResources.message!!)
        }
        if (popularResources.status === ResourceStatus.SUCCESS) {
            if (popularResources.data != null) {
                val client = OkHttpClient()
                val builder = Request.Builder()
                // Plain string concatenation with no separator added, so pdfName is used exactly
                // as it follows baseUrl.
                val url = ApiClient.baseUrl + popularResources.data!!.pdfName
                builder.url(url)
                val call = client.newCall(builder.build())
                // Wraps the call so Firebase Performance records it. OkHttp runs the Callback on a
                // background thread, which is why UI work below goes through runOnUiThread.
                FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // The dialog is dismissed here rather than in onPreviewLoaded because the
                        // download finishes only now.
                        val progressDialog = loadingDialog
                        progressDialog!!.dismiss()

                        // A non-success HTTP status is reported to the user and the body is not read.
                        if (!response.isSuccessful) {
                            response.close()
                            runOnUiThread { showMessage("Faild to Load PDF") }
                            return
                        }

                        // bytes() reads the whole body into memory and closes it, so the stream
                        // handed to PDFView does not depend on the open connection.
                        val inputStream = ByteArrayInputStream(response.body?.bytes())

                        runOnUiThread {
                            val pdfView: PDFView = binding!!.pdfView

                            val configurator = pdfView.fromStream(inputStream)
                            // Zero spacing puts the rendered pages directly against each other.
                            configurator.spacing(0)
                            configurator.load()
                        }
                    }

                    // Network errors and cancelled calls end here. The user gets the same message
                    // as for a non-success HTTP status.
                    override fun onFailure(call: Call, e: IOException) {
                        val progressDialog = loadingDialog
                        progressDialog!!.dismiss()
                        runOnUiThread { showMessage("Faild to Load PDF") }
                        e.printStackTrace()
                    }
                })
            }
        }
    }

    /**
     * Called once from onCreate. The result goes to onTemplatesLoaded.
     */
    private fun loadTemplates() {

        val progressDialog = loadingDialog
        progressDialog!!.show()
        settingsViewModel.fetchColorData().observe(
            this
        ) { popularResources -> onTemplatesLoaded(popularResources) }
    }

    /**
     * Dismisses the dialog on ERROR or SUCCESS. On SUCCESS with data it starts the first preview
     * and fills the template list.
     */
    private fun onTemplatesLoaded(popularResources: Resource<ColorData>?) {
        if (popularResources != null) {
            if (popularResources.status === ResourceStatus.ERROR) {
                loadingDialog!!.dismiss()
            } else if (popularResources.status === ResourceStatus.SUCCESS) {
                loadingDialog!!.dismiss()
            }
        }
        if (popularResources!!.status === ResourceStatus.ERROR) {
            showMessage(popularResources.message!!)
        }
        if (popularResources.status === ResourceStatus.SUCCESS) {
            if (popularResources.data != null) {

                val colorList: List<TemplateColorModel> = popularResources.data!!.result

                // For example, with no "colour_id" extra colourId is "", so the preview is
                // requested for "-1". With "colour_id" "7" the preview is for "7".
                if (TextUtils.isEmpty(colourId)) {
                    loadPreview("-1")
                } else {
                    loadPreview(colourId)
                }


                // colorId defaults to the colour passed in, else the first template, so saving
                // without a pick still sends an id. With an empty list, colorId stays unset and no
                // adapter is attached.
                if (colorList.isNotEmpty()) {
                    colorId = if (TextUtils.isEmpty(colourId)) colorList[0].id.toString() else colourId

                    genericAdapter = TemplateAdapter(this, colorList, popularResources)
                    binding!!.pdfViewList.adapter = genericAdapter
                }
            }
        }
    }

    /**
     * A nested class, so it reaches colorId and loadPreview through the activity it is given. The
     * list passed in is resource.data.result, so both index the same items.
     */
    class TemplateAdapter(
        private val activity: ThemeActivity,
        private val list: List<TemplateColorModel>,
        private val resource: Resource<ColorData>
    ) :
        GenericAdapter<TemplateColorModel, TemplateColorBinding>(activity, list) {



        /**
         * Records the pick so save sends it, then reloads the preview for that id.
         */
        override fun onItemClick(
            item: TemplateColorModel?,
            index: Int,
            binding: TemplateColorBinding?
        ) {
            activity.colorId = item!!.id.toString()
            activity.loadPreview(item.id.toString())
        }

        /**
         * Binds the model from the resource list and tints the item. Color.parseColor accepts
         * forms such as "#RRGGBB" and throws IllegalArgumentException for an unparseable code.
         */
        @SuppressLint("Range")
        override fun bindItem(
            item: TemplateColorModel?,
            index: Int,
            binding: TemplateColorBinding?,
            viewHolder: GenericAdapter<TemplateColorModel, TemplateColorBinding>.ViewHolder?
        ) {

            binding!!.setModel(resource.data!!.result[index])

            binding.colorImage.setColorFilter(Color.parseColor(list[index].primaryCode))
            binding.layoutB.setBackgroundColor(Color.parseColor(list[index].secondaryCode))
        }

        override fun getLayoutId(): Int  {
            return R.layout.item_choose_template
        }
    }

    /**
     * Two modes: return the pick to the caller, or save it on the server.
     */
    private fun saveTemplate() {
        if (hasInvoice) {
            val intent = Intent()
            // The result key is "color_id", while the incoming extra is read as "colour_id".
            intent.putExtra("color_id", colorId)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            val progressDialog = loadingDialog
            progressDialog!!.show()
            // The screen closes only after a SUCCESS result that carries data.
            settingsViewModel.fetchColorFile(colorId).observe(
                this
            ) { popularResources -> onSaveResult(popularResources) }
        }
    }

    /**
     * On ERROR the message is shown and the screen stays open. On SUCCESS with null data the
     * dialog closes but the screen also stays open.
     */
    private fun onSaveResult(popularResources: Resource<*>?) {
        if (popularResources != null) {
            if (popularResources.status === ResourceStatus.ERROR) {
                loadingDialog!!.dismiss()
            } else if (popularResources.status === ResourceStatus.SUCCESS) {
                loadingDialog!!.dismiss()
            }
        }
        if (popularResources!!.status === ResourceStatus.ERROR) {
            showMessage(popularResources.message!!)
        }
        if (popularResources.status === ResourceStatus.SUCCESS) {
            if (popularResources.data != null) {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && intent.extras != null) {
            // Only the presence of "invoice_id" is checked. "colour_id" must then be present too,
            // or the !! on the next line throws.
            if (intent.extras!!.containsKey("invoice_id")) {
                hasInvoice = true
                colourId = intent.extras!!.getString("colour_id")!!
            }
        }
        // The listener is bound before any request, so button clicks route to onClick.
        binding!!.setListener(this)
        settingsViewModel =
            ViewModelProviders.of(this).get(SettingsViewModel::class.java)



        loadTemplates()


        // Clears the bundle after super.onCreate has already used it.
        savedInstanceState?.clear()

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_save -> saveTemplate()
            // The back arrow and "ask me later" both close the screen without setting a result.
            R.id.iv_back_arrow -> finish()
            R.id.tv_ask_me_later -> finish()
        }
    }
}
