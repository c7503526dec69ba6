/*
 * Lets the user enter or edit a business profile (name, owner, number, three address lines, email,
 * phone, mobile, website and a logo) and saves it through InvoiceViewModel. On creation the form
 * is filled from intent extras when an "invoice_id" extra marks invoice editing, and otherwise
 * from the server through loadBusiness. A picked logo goes from camera or gallery to compression,
 * then to the crop screen, then to compression again, and the result waits in logoFilePath for
 * upload. Saving checks the network and the email, then picks a view-model call by mode, by
 * whether a new logo file is pending and by whether the model already has an image URL. On success
 * the returned business goes to the local database, to three preference keys and to the activity
 * result before the screen finishes.
 */
package com.galvezo.invoice.invoice.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.BusinessFormBinding
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.viewmodel2.AuthViewModel
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.theartofdev.edmodo.cropper.CropImage
import id.zelory.compressor.Compressor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Form screen bound through BusinessFormBinding and registered as its own click handler, so views
 * wired to that handler in the layout arrive at onClick; binding.businessModel is the object the
 * form edits and that every save call reads.
 */
class BusinessDetails : BaseActivity<BusinessFormBinding>(), ViewClickListener {
    /**
     * Activity-scoped view model that issues the load and all save calls; it is assigned in
     * initiateMainLayout, and the !! uses elsewhere rely on that having run.
     */
    private var businessViewModel: InvoiceViewModel? = null
    /**
     * Latest compressed copy of the picked or cropped image; its path is copied into logoFilePath,
     * which is what uploads read.
     */
    private var compressedLogoFile: File? = null
    /**
     * True only when the launching intent carries an "invoice_id" extra; onClick then routes saves
     * to the invoice path instead of updateBusiness.
     */
    private var editingInvoice: Boolean = false
    /**
     * Second view model, used only to store each successfully saved business through the
     * database's invoiceDao.
     */
    private var localViewModel: AuthViewModel? = null
    /**
     * Shown by revertToggel when non-null; while it is null that method only waits.
     */
    private var logoBitmap: Bitmap? = null
    /**
     * Id taken from the "invoice_id" extra and passed to the invoice save calls; it stays empty
     * when the screen edits the standalone business.
     */
    private var invoiceId = ""
    /**
     * Labels for the logo dialog; showImagePicker rebuilds it before every show, and the item
     * position, not the text, decides the action.
     */
    private var pickerOptions: Array<String> = arrayOf("Take a photo", "Chose from library")
    /**
     * Path resolved from the last picked or cropped Uri, before compression; only showImagePicker
     * reads it, to decide whether "Delete logo" is offered.
     */
    private var logoPath = ""
    /**
     * Path of the compressed logo waiting to be uploaded; empty means no new logo. Every save
     * method branches on whether it is non-empty, and "Delete logo" resets it to empty.
     */
    private var logoFilePath = ""
    /**
     * Loads the saved business from the server and binds it into the form. The returned LiveData
     * is observed with this activity as lifecycle owner, so delivery stops when the activity is
     * destroyed. Only initiateMainLayout calls it, and only when no invoice is being edited.
     */
    private fun getBusisnessDetails() {
        // Without a network the form stays bound to the empty BusinessModel set in
        // initiateMainLayout, and showLoading is never called.
        if (!isNetworkAvailable()) {
            return
        }
        showLoading("Please Wait...")
        businessViewModel!!.loadBusiness().observe(
            this,
            Observer<Resource<BusinessModel>> { it ->
                if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }

                if (it!!.status == ResourceStatus.ERROR) {
                    showError(it.message!!)
                    // This exact error text is treated as nothing saved yet: the form is reset to
                    // a blank BusinessModel so the user can fill it in, while any other error
                    // message leaves the form as it was.
                    if (it.message == "No business found.") {
                        binding!!.businessModel = BusinessModel()
                        // revertToggel suspends, so it runs in lifecycleScope; the coroutine is
                        // cancelled if the activity is destroyed before its two-second delay ends.
                        lifecycleScope.launch {
                            revertToggel()
                        }

                    }
                }
                if (it.status == ResourceStatus.SUCCESS) {
                    if (it.data != null) {

                        if (it.data!!.image.isNotEmpty() || it.data!!.image != "") {
                            // Appends a timestamp so the URL string differs on every load, for
                            // example "logo.png" becomes "logo.png?time:123456"; the response
                            // object itself is changed before it is bound.
                            it.data!!.image = it.data!!.image + "?time:" + System.currentTimeMillis()

                        }

                        // Setting the data-binding variable refreshes every bound field from the
                        // server copy.
                        binding!!.businessModel = it.data
                        Log.i("TAG", "GetBusisnessDetails: " + binding!!.businessModel!!.image)
                        lifecycleScope.launch {
                            revertToggel()
                        }

                    }


                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_details
    }


    /**
     * Sets up the view models, labels and bound model, then fills the form from one of two
     * sources: an intent with "invoice_id" switches to invoice editing and copies the business
     * fields from extras, and otherwise the standalone business is fetched with
     * getBusisnessDetails. onCreate calls it right after super.onCreate.
     */
    private fun initiateMainLayout() {

        // ViewModelProviders.of(this) scopes both view models to this activity, so the same
        // instances come back after a configuration change.
        localViewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)

        businessViewModel = ViewModelProviders.of(this).get(
            InvoiceViewModel::class.java
        )

        binding!!.setClickHandler(this)

        Log.e("TAG", "onCreate: newintent")

        // The label strings are HTML resources; FROM_HTML_MODE_LEGACY turns their markup into
        // styled text before it is set.
        binding!!.nameLabel.text = HtmlCompat.fromHtml(getString(R.string.business_name_), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding!!.emailLabel.text = HtmlCompat.fromHtml(getString(R.string.email_), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Starts from an empty model so both branches below have an object to fill; the many !!
        // reads of businessModel in this class depend on this assignment.
        binding!!.businessModel = BusinessModel()

        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            if (extras.containsKey("invoice_id")) {
                // Only the presence of the key is tested; a present key whose value is not a
                // non-null String makes the !! on the next line throw.
                editingInvoice = true
                invoiceId = intent.extras!!.getString("invoice_id")!!

                // Each extra falls back to "" when missing, so every field ends up non-null even
                // if the caller sent only some of them.
                binding!!.businessModel!!.busisness_id = intent.extras!!.getString("business_id", "")
                binding!!.businessModel!!.name = intent.extras!!.getString("business_name", "")
                binding!!.businessModel!!.owner_name = intent.extras!!.getString("business_owner_name", "")
                binding!!.businessModel!!.image = intent.extras!!.getString("business_logo_url", "")
                // Same timestamp suffix as in getBusisnessDetails, added only when a logo URL was
                // passed; an empty URL stays empty so the isEmpty checks in the save methods still
                // see no logo.
                if (binding!!.businessModel!!.image != "") {

                    binding!!.businessModel!!.image = binding!!.businessModel!!.image + "?time:" + System.currentTimeMillis()
                }
                binding!!.businessModel!!.number = intent.extras!!.getString("business_number", "")
                binding!!.businessModel!!.address = intent.extras!!.getString("business_address", "")
                binding!!.businessModel!!.address2 = intent.extras!!.getString("business_address2", "")
                binding!!.businessModel!!.address3 = intent.extras!!.getString("business_address3", "")
                binding!!.businessModel!!.email = intent.extras!!.getString("business_email", "")
                binding!!.businessModel!!.phone = intent.extras!!.getString("business_phone", "")
                binding!!.businessModel!!.mobile = intent.extras!!.getString("business_mobile", "")
                binding!!.businessModel!!.website = intent.extras!!.getString("business_website", "")

                lifecycleScope.launch {
                    revertToggel()
                }

                // Returning here skips getBusisnessDetails, so in editing mode the form shows only
                // what the extras carried.
                return
            }

        }
        Log.e("Check", "New Invoice ")
        getBusisnessDetails()

    }
    /**
     * Waits two seconds on the calling coroutine, then puts logoBitmap into businessLogo if it is
     * set; callers launch it after binding a model.
     */
    private suspend fun revertToggel() {
        delay(2000)
        logoBitmap?.let {
            binding!!.businessLogo.setImageBitmap(it)
        }
    }


    /**
     * Builds and shows the logo dialog. Three options, including "Delete logo", appear when the
     * model has an image URL, or logoPath is set, or logoFilePath is set; only when all three are
     * empty does the list stop at two. For example, a fresh business with no saved logo and
     * nothing picked yet gets two items.
     */
    private fun showImagePicker() {
        if (binding!!.businessModel!!.image == "") {
            pickerOptions = arrayOf("Take a photo", "Chose from library")

            if (logoPath == "") {
                pickerOptions = arrayOf("Take a photo", "Chose from library")
                pickerOptions = if (logoFilePath == "") {
                    arrayOf("Take a photo", "Chose from library")
                } else {
                    arrayOf("Take a photo", "Chose from library", "Delete logo")
                }
            } else {
                pickerOptions = arrayOf("Take a photo", "Chose from library", "Delete logo")
            }
        } else {
            pickerOptions = arrayOf("Take a photo", "Chose from library", "Delete logo")
        }

        // The Cancel button has an empty handler; the dialog closes without changing any field.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add Picture")
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, i ->
        }
        // Choices are dispatched by position: 0 opens the camera, 1 the gallery, 2 deletes;
        // position 2 can only arrive from the three-item list.
        builder.setItems(
            pickerOptions,
            DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    0 -> openCamera()

                    1 -> openGallery()

                    // Deleting clears both the bound URL and the pending upload path, so the next
                    // save takes the no-file, no-URL branches; logoPath is left as it is, so after
                    // an earlier pick the dialog keeps offering three items.
                    2 -> {
                        // set empty image path on View
                        binding!!.businessModel!!.image = ""
                        Log.e("TAG", "SHowPhotoChoserDialog: " + binding!!.businessModel!!.image)
                        logoFilePath = ""
                        // Glide loads the select_image_button drawable into businessLogo so the
                        // view shows the empty-logo state.
                        val requestBuilder: RequestBuilder<Drawable> =
                            Glide.with(this@BusinessDetails).load(R.drawable.select_image_button)
                        requestBuilder.into(binding!!.businessLogo)
                    }
                }
            })
        builder.show()
    }

    /**
     * Saves the standalone business, choosing the call from two facts: whether the bound model has
     * an image URL and whether a new compressed logo waits in logoFilePath. A pending file, with
     * or without a URL, is uploaded through saveBusinessWithLogo; no URL and no file uses
     * saveBusinessDetails; a URL and no file uses saveBusiness. Every success path stores the
     * returned business locally, caches its name, logo and email, returns it under "business" and
     * finishes.
     */
    private fun updateBusiness() {
        if (!isNetworkAvailable()) {
            return
        }
        if (binding!!.businessModel!!.image.isEmpty()) {

            // A new logo file was picked for a business with no image URL, so the file is sent as
            // a multipart part.
            if (logoFilePath.length > 0) {
                Log.i("TAG", "updateBusiness:222 is not empty" + logoFilePath)
                showLoading("Please wait...")
                // The MIME subtype is everything after the last '.' in the path. For example,
                // "/storage/logo.png" gives "image/png". toMediaTypeOrNull gives null instead of
                // throwing when the result cannot be parsed.
                val requestFile = File(logoFilePath).asRequestBody(
                    ("image/" + logoFilePath.substring(logoFilePath.lastIndexOf(".") + 1)).toMediaTypeOrNull()
                )
                // The part uses the form field "image" and the file's own name, for example
                // "IMG_1.jpg" for "/cache/IMG_1.jpg".
                val body = MultipartBody.Part.createFormData(
                    "image", File(
                        logoFilePath
                    ).name, requestFile
                )

                // saveBusinessWithLogo takes the multipart part second, right after the name,
                // followed by the remaining text fields in form order.
                businessViewModel!!
                    .saveBusinessWithLogo(
                        binding!!.businessModel!!.name,
                        body,
                        binding!!.businessModel!!.owner_name,
                        binding!!.businessModel!!.number,
                        binding!!.businessModel!!.address,
                        binding!!.businessModel!!.address2,
                        binding!!.businessModel!!.address3,
                        binding!!.businessModel!!.email,
                        binding!!.businessModel!!.phone,
                        binding!!.businessModel!!.mobile,
                        binding!!.businessModel!!.website
                    )
                    .observe(
                        this,
                        Observer<Resource<BusinessModel>> { it ->
                            if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                                hideLoading()
                            }

                            // showError receives the message through !!, so an ERROR that carries
                            // no message throws.
                            if (it!!.status == ResourceStatus.ERROR) {
                                showError(it.message!!)
                            }

                            if (it.status == ResourceStatus.SUCCESS) {
                                if (it.data != null) {
                                    // A SUCCESS that carries a message is not acted on: the
                                    // spinner is already hidden, but no result is set and the
                                    // screen stays open.
                                    if (it.message == null) {
                                        // Writes the server copy into the local database through
                                        // invoiceDao from the application's database instance.
                                        localViewModel!!.saveBusiness(
                                            it.data!!, MyApplication.getInstance().getDatabase(this)
                                                .invoiceDao()
                                        )

                                        showSuccess("Business Added")

                                        // The three preference keys are filled from the server
                                        // response rather than from the form fields.
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessNameKey,
                                            it.data!!.name
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessLogoKey,
                                            it.data!!.image
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessEmailKey,
                                            it.data!!.email
                                        )

                                        // The caller receives the saved business under the
                                        // "business" extra with RESULT_OK; finish follows so the
                                        // result is delivered.
                                        val intent = Intent()
                                        intent.putExtra("business", it.data!!)
                                        setResult(RESULT_OK, intent)

                                        finish()
                                    }
                                }
                            }
                        }
                    )
            } else {
                // No URL and no file: the details go through saveBusinessDetails. This branch
                // neither shows nor hides the loading indicator, unlike the other three.
                Log.i("TAG", "updateBusiness:222 is  empty" + logoFilePath)
                businessViewModel?.saveBusinessDetails(
                    binding!!.businessModel!!.name,
                    binding!!.businessModel!!.owner_name,
                    binding!!.businessModel!!.number,
                    binding!!.businessModel!!.address,
                    binding!!.businessModel!!.address2,
                    binding!!.businessModel!!.address3,
                    binding!!.businessModel!!.email,
                    binding!!.businessModel!!.phone,
                    binding!!.businessModel!!.mobile,
                    binding!!.businessModel!!.website
                )!!
                    .observe(
                        this,
                        Observer<Resource<BusinessModel>> { it ->
                            if (it!!.status == ResourceStatus.ERROR) {
                                showError(it.message!!)
                            }

                            if (it.status == ResourceStatus.SUCCESS) {
                                if (it.data != null) {
                                    if (it.message == null) {
                                        localViewModel!!.saveBusiness(
                                            it.data!!, MyApplication.getInstance()
                                                .getDatabase(this).invoiceDao()
                                        )

                                        Log.e("Data Buissness", it.data!!.toString())

                                        showSuccess("Business Added")

                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessNameKey,
                                            it.data!!.name
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessLogoKey,
                                            it.data!!.image
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessEmailKey,
                                            it.data!!.email
                                        )

                                        val intent = Intent()
                                        intent.putExtra("business", it.data!!)
                                        setResult(RESULT_OK, intent)

                                        finish()
                                    }
                                }
                            }
                        }
                    )
            }

        } else {
            // The business already has an image URL and a new file is pending, so the new file is
            // uploaded exactly as in the no-URL case above.
            if (logoFilePath.length > 0) {
                Log.i("TAG", "updateBusiness:222 is not empty" + logoFilePath)
                showLoading("Please wait...")
                val requestFile = File(logoFilePath).asRequestBody(
                    ("image/" + logoFilePath.substring(logoFilePath.lastIndexOf(".") + 1)).toMediaTypeOrNull()
                )
                val body = MultipartBody.Part.createFormData(
                    "image", File(
                        logoFilePath
                    ).name, requestFile
                )

                businessViewModel!!
                    .saveBusinessWithLogo(
                        binding!!.businessModel!!.name,
                        body,
                        binding!!.businessModel!!.owner_name,
                        binding!!.businessModel!!.number,
                        binding!!.businessModel!!.address,
                        binding!!.businessModel!!.address2,
                        binding!!.businessModel!!.address3,
                        binding!!.businessModel!!.email,
                        binding!!.businessModel!!.phone,
                        binding!!.businessModel!!.mobile,
                        binding!!.businessModel!!.website
                    )
                    .observe(
                        this,
                        Observer<Resource<BusinessModel>> { it ->
                            if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                                hideLoading()
                            }

                            if (it!!.status == ResourceStatus.ERROR) {
                                showError(it.message!!)
                            }

                            if (it.status == ResourceStatus.SUCCESS) {
                                if (it.data != null) {
                                    if (it.message == null) {
                                        localViewModel!!.saveBusiness(
                                            it.data!!, MyApplication.getInstance().getDatabase(this)
                                                .invoiceDao()

                                        )

                                        showSuccess("Business Added")

                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessNameKey,
                                            it.data!!.name
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessLogoKey,
                                            it.data!!.image
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessEmailKey,
                                            it.data!!.email
                                        )

                                        val intent = Intent()
                                        intent.putExtra("business", it.data!!)
                                        setResult(RESULT_OK, intent)


                                        finish()
                                    }
                                }
                            }
                        }
                    )
            } else {
                // URL present and no new file: saveBusiness receives only the text fields, and the
                // request carries no image part.
                Log.i("TAG", "updateBusiness:222 4444 empty" + logoFilePath)
                showLoading("Please wait...")


                businessViewModel!!.saveBusiness(
                    binding!!.businessModel!!.name,
                    binding!!.businessModel!!.owner_name,
                    binding!!.businessModel!!.number,
                    binding!!.businessModel!!.address,
                    binding!!.businessModel!!.address2,
                    binding!!.businessModel!!.address3,
                    binding!!.businessModel!!.email,
                    binding!!.businessModel!!.phone,
                    binding!!.businessModel!!.mobile,
                    binding!!.businessModel!!.website
                )
                    .observe(
                        this,
                        Observer<Resource<BusinessModel>> { it ->
                            if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                                hideLoading()
                            }

                            if (it!!.status == ResourceStatus.ERROR) {
                                showError(it.message!!)
                            }

                            if (it.status == ResourceStatus.SUCCESS) {
                                if (it.data != null) {
                                    if (it.message == null) {
                                        localViewModel!!.saveBusiness(
                                            it.data!!, MyApplication.getInstance().getDatabase(this)
                                                .invoiceDao()
                                        )

                                        showSuccess("Business Added")

                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessNameKey,
                                            it.data!!.name
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessLogoKey,
                                            it.data!!.image
                                        )
                                        PreferenceCache.helper.putString(
                                            activityContext!!,
                                            PrefKeys.businessEmailKey,
                                            it.data!!.email
                                        )

                                        val intent = Intent()
                                        intent.putExtra("business", it.data!!)
                                        setResult(RESULT_OK, intent)


                                        finish()
                                    }
                                }
                            }
                        }
                    )
            }

        }
    }

    /**
     * Saves the business attached to invoiceId. A pending logo file takes priority and goes
     * through saveInvoiceBusinessWithLogo; without one, an empty image URL selects
     * saveInvoiceBusiness and a present URL selects the view model's updateInvoiceBusiness. Each
     * success path stores locally, sets the three preference keys, returns "business" and
     * finishes, as updateBusiness does.
     */
    private fun updateInvoiceBusiness() {
        if (!isNetworkAvailable()) {
            return
        }

        Log.e(
            "TAG",
            "updateInvoiceBusiness: " + binding!!.businessModel!!.name + binding!!.businessModel!!.email
        )


        // Checked before the image URL, so a newly picked logo is uploaded even when the invoice
        // already has one.
        if (logoFilePath.length > 0) {
            // api call to update logo
            val requestFile = File(logoFilePath).asRequestBody(
                ("image/" + logoFilePath.substring(logoFilePath.lastIndexOf(".") + 1)).toMediaTypeOrNull()
            )
            val body = MultipartBody.Part.createFormData(
                "image", File(
                    logoFilePath
                ).name, requestFile
            )



            showLoading("Please Wait...")

            businessViewModel!!
                .saveInvoiceBusinessWithLogo(
                    invoiceId,
                    binding!!.businessModel!!.name,
                    body,
                    binding!!.businessModel!!.owner_name,
                    binding!!.businessModel!!.number,
                    binding!!.businessModel!!.address,
                    binding!!.businessModel!!.address2,
                    binding!!.businessModel!!.address3,
                    binding!!.businessModel!!.email,
                    binding!!.businessModel!!.phone,
                    binding!!.businessModel!!.mobile,
                    binding!!.businessModel!!.website
                )
                .observe(
                    this,
                    Observer<Resource<BusinessModel>> { it ->
                        if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (it!!.status == ResourceStatus.ERROR) {
                            showError(it.message!!)
                        }

                        if (it.status == ResourceStatus.SUCCESS) {
                            // This branch does not test it.message, so a SUCCESS with data
                            // finishes the screen whether or not a message came with it; it is
                            // also the only invoice branch that calls showSuccess.
                            if (it.data != null) {
                                localViewModel!!.saveBusiness(
                                    it.data!!, MyApplication.getInstance().getDatabase(this).invoiceDao()
                                )

                                Log.i("TAG", "updateInvoiceBusiness: " + it.data)
                                showSuccess("Business Added")
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessNameKey,
                                    it.data!!.name
                                )

                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessLogoKey,
                                    it.data!!.image
                                )

                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessEmailKey,
                                    it.data!!.email
                                )

                                Log.e("TAG", "updateInvoiceBusiness: 22 "+  it.data)
                                val intent = Intent()
                                intent.putExtra("business", it.data!!)
                                setResult(RESULT_OK, intent)

                                finish()
                            }
                        }
                    }
                )
        } else if (binding!!.businessModel!!.image.isEmpty()) {

            // No new file and no URL: saveInvoiceBusiness receives only the text fields.
            showLoading("Please Wait...")


            businessViewModel!!.saveInvoiceBusiness(invoiceId, binding!!.businessModel!!.name, binding!!.businessModel!!.owner_name, binding!!.businessModel!!.number, binding!!.businessModel!!.address, binding!!.businessModel!!.address2, binding!!.businessModel!!.address3, binding!!.businessModel!!.email, binding!!.businessModel!!.phone, binding!!.businessModel!!.mobile, binding!!.businessModel!!.website)
                .observe(
                    this,
                    Observer<Resource<BusinessModel>> { it ->
                        if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (it!!.status == ResourceStatus.ERROR) {
                            showError(it.message!!)
                        }

                        if (it.status == ResourceStatus.SUCCESS) {
                            if (it.data != null) {
                                if (it.message == null) {
                                    localViewModel!!.saveBusiness(
                                        it.data!!, MyApplication.getInstance().getDatabase(this)
                                            .invoiceDao()
                                    )


                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessNameKey,
                                        it.data!!.name
                                    )

                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessLogoKey,
                                        it.data!!.image
                                    )

                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessEmailKey,
                                        it.data!!.email
                                    )

                                    Log.e("TAG", "updateInvoiceBusiness: 123 "+  it.data)
                                    val intent = Intent()
                                    intent.putExtra("business", it.data!!)
                                    setResult(RESULT_OK, intent)



                                    finish()
                                }
                            }
                        }

                    })
        } else {

            // No new file but a URL exists, for example an invoice logo URL that arrived through
            // extras and was not deleted.
            showLoading("Please Wait...")

            businessViewModel!!
                .updateInvoiceBusiness(invoiceId, binding!!.businessModel!!.name, binding!!.businessModel!!.owner_name, binding!!.businessModel!!.number, binding!!.businessModel!!.address, binding!!.businessModel!!.address2, binding!!.businessModel!!.address3, binding!!.businessModel!!.email, binding!!.businessModel!!.phone, binding!!.businessModel!!.mobile, binding!!.businessModel!!.website)
                .observe(
                    this,
                    Observer<Resource<BusinessModel>> { it ->
                        if (it != null && (it.status == ResourceStatus.ERROR || it.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (it!!.status == ResourceStatus.ERROR) {
                            showError(it.message!!)
                        }

                        if (it.status == ResourceStatus.SUCCESS) {
                            if (it.data != null) {
                                if (it.message == null) {
                                    localViewModel!!.saveBusiness(
                                        it.data!!, MyApplication.getInstance().getDatabase(this)
                                            .invoiceDao()
                                    )

                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessNameKey,
                                        it.data!!.name
                                    )

                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessLogoKey,
                                        it.data!!.image
                                    )

                                    PreferenceCache.helper.putString(
                                        activityContext!!,
                                        PrefKeys.businessEmailKey,
                                        it.data!!.email
                                    )

                                    Log.e("TAG", "updateInvoiceBusiness: 123 "+  it.data)
                                    val intent = Intent()
                                    intent.putExtra("business", it.data!!)
                                    setResult(RESULT_OK, intent)


                                    finish()
                                }
                            }
                        }

                    })
        }
    }

    /**
     * Returns true only for a non-empty email that Patterns.EMAIL_ADDRESS matches in full;
     * otherwise it shows the error and returns false. Because onClick checks it before every save,
     * an empty email blocks both the server saves and the local "0" return.
     */
    private fun isEmailValid(): Boolean {
        if (!TextUtils.isEmpty(binding!!.businessModel!!.email) && Patterns.EMAIL_ADDRESS.matcher(binding!!.businessModel!!.email)
                .matches()
        ) {
            return true
        }
        showError("Please enter valid email address.")
        return false
    }

    /**
     * Handles results from the camera, the gallery and the crop screen. Each image is compressed
     * before display; the camera and gallery branches then open the crop screen on the compressed
     * copy, and the crop branch compresses the cropped image again. logoFilePath ends as the path
     * of the latest compressed file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results return here, leaving logoFilePath and the shown logo
        // unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Request code 0 reads the photo through getCameraUri(); a null Uri makes the branch
            // show an error that points the user to the gallery.
            0 -> {
                if (getCameraUri() != null) {
                    // This assignment sits outside the try, so a null path from getPathFromUri
                    // throws here; the catch covers only IOException from compression.
                    logoPath = getPathFromUri(getCameraUri()!!)!!
                    try {
                        compressedLogoFile = Compressor(this).compressToFile(
                            File(
                                resolvePath(logoPath)!!
                            )
                        )
                        val requestBuilder: RequestBuilder<Drawable> =
                            Glide.with(this)
                                .load(Uri.fromFile(compressedLogoFile))
                        requestBuilder.into(binding!!.businessLogo)
                        // The crop screen starts asynchronously, so logoFilePath is set on the
                        // following line to the uncropped compressed file; if the crop is then
                        // cancelled, the early return keeps this uncropped file as the upload.
                        CropImage.activity(Uri.fromFile(compressedLogoFile))
                            .start(this)
                        logoFilePath = compressedLogoFile!!.path
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else {
                    showError("Camera not supported please Use Gallery option")
                    return
                }
            }
            1 -> {
                // The gallery Uri comes from the result intent's data; the !! on uri and the path
                // lookup sit inside the try, whose catch takes any Exception, so those failures
                // are only printed.
                val uri: Uri? = intent!!.data
                try {
                    logoPath = getPathFromUri(uri!!)!!
                    compressedLogoFile = Compressor(this).compressToFile(File(logoPath))
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(this)
                            .load(Uri.fromFile(compressedLogoFile))
                    requestBuilder.into(binding!!.businessLogo)
                    CropImage.activity(Uri.fromFile(compressedLogoFile))
                        .start(this)
                    logoFilePath = compressedLogoFile!!.path
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The crop result is read with CropImage.getActivityResult; its Uri is resolved and
            // compressed again, this compressed crop replaces logoFilePath, and no further crop is
            // started.
            203 -> {
                val result = CropImage.getActivityResult(intent)
                // As in the camera branch, the path is resolved outside the try, so a null result
                // throws.
                logoPath = getPathFromUri(result.uri)!!
                try {
                    compressedLogoFile = Compressor(this).compressToFile(
                        File(
                            resolvePath(logoPath)!!
                        )
                    )
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(this)
                            .load(Uri.fromFile(compressedLogoFile))
                    requestBuilder.into(binding!!.businessLogo)
                    logoFilePath = compressedLogoFile!!.path
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            else -> {}
        }
    }

    /**
     * Runs the default back handling, hides the keyboard and finishes the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        finish()
    }

    /**
     * Hides the keyboard on every click, then dispatches by view id: both save views share one
     * path, the back arrow finishes, and the logo view opens the picker.
     */
    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.btn_save, R.id.tv_save -> {

                // Checks run in order: network, then email, then mode; a failed email check shows
                // its own error and nothing is sent.
                if (isNetworkAvailable()) {
                    if (isEmailValid()) {
                        if (editingInvoice) {
                            // invoiceId is read again from the intent here, and the !! throws if
                            // the extra is missing.
                            invoiceId = intent.getStringExtra("invoice_id")!!
                            Log.e("TAG", "onClick: if invoice contain " + invoiceId)
                            // For the id "0" nothing is sent to the server: the edited model and
                            // the pending logo path go straight back to the caller.
                            if (invoiceId == "0") {
                                Log.e(
                                    "TAG",
                                    "onClick: if invoice contain 0 id  " + binding!!.businessModel
                                )

                                val model = binding!!.businessModel
                                val intent = Intent()
                                intent.putExtra("business", model)
                                // logo_path is "" when no new logo was picked, otherwise the path
                                // of the compressed file.
                                intent.putExtra("logo_path", logoFilePath)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                Log.e(
                                    "TAG",
                                    "onClick: if invoice not zero contain " + binding!!.businessModel
                                )

                                updateInvoiceBusiness()
                            }
                        } else {
                            Log.e(
                                "TAG",
                                "onClick: if simple bussiness contain " + invoiceId
                            )


                            // Without an invoice the standalone business is saved through
                            // updateBusiness.
                            updateBusiness()
                        }
                    }
                }
            }
            R.id.iv_back_arrow -> finish()
            R.id.busis_logo -> showImagePicker()
            else -> {}
        }
    }

    /**
     * initiateMainLayout runs once, right after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initiateMainLayout()

        // Clears the restored bundle only after super.onCreate and initiateMainLayout have already
        // run.
        savedInstanceState?.clear()
    }
}
