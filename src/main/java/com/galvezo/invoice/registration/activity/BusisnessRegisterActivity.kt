/*
 * Lets a newly signed-up user register a business with a name, email, phone and an optional logo,
 * then moves on to the home and template screens. The logo arrives through onActivityResult from
 * the camera, the gallery or the cropper. Each of those paths compresses the image, previews it
 * with Glide and records the compressed file path in compressedLogoPath. submitRegistration reads
 * the bound BusinessModel and sends it through AuthViewModel.createBusiness, as multipart with a
 * file part when compressedLogoPath is non-empty. A successful result is saved to the local
 * database and to preferences before navigation, and onClick routes taps to the picker, the skip
 * path, or email validation followed by submission.
 */
package com.galvezo.invoice.registration.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import id.zelory.compressor.Compressor
import okhttp3.MediaType.Companion.toMediaTypeOrNull

import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.BusinessFormBinding2
import com.galvezo.invoice.homenew.activity.HomeNew
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.registration.model.BusinessModel
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.activity.ChooseTemplate
import com.galvezo.invoice.viewmodel2.AuthViewModel

import java.io.File
import java.io.IOException

class BusisnessRegisterActivity : BaseActivity<BusinessFormBinding2?>(), ViewClickListener {
    /**
     * These codes double as the picker list positions: item 0 is the photo option and item 1 the
     * library option, and onActivityResult dispatches on the same values.
     */
    private val CAMERA_REQUEST_CODE = 0
    private val GALLERY_REQUEST_CODE = 1
    private var viewModel: AuthViewModel? = null
    private var logoBitmap: Bitmap? = null
    private var selectedImagePath: String = ""
    private var compressedLogoFile: File? = null
    /**
     * Stays empty until an image result is compressed; submitRegistration attaches a logo only
     * when this is non-empty, so a user who never picks an image registers without one.
     */
    private var compressedLogoPath: String? = ""
    
    override fun getLayoutId(): Int {
        return R.layout.activity_busisness_register
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        savedInstanceState?.clear()
    }
    
    /**
     * Marks the user as logged in as soon as this screen opens, before any business exists, and
     * seeds the form with a BusinessModel that is blank except for id 0 and the email stored at
     * sign-up.
     */
    private fun setupBinding() {
        viewModel = ViewModelProviders.of(this).get(AuthViewModel::class.java)
        PreferenceCache.helper.putString(this, PrefKeys.loggedInKey, "true")
        binding?.setLifecycleOwner(this)
        binding?.setHandler(this)
        // Throws if no email was saved under emailKey, so this screen relies on sign-up having
        // stored one first.
        val email: String = PreferenceCache.helper.getString(this, PrefKeys.emailKey)!!
        binding?.setBusiness(
            BusinessModel(
                0,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                email,
                "",
                "",
                "",
                ""
            )
        )
        binding?.titleView?.text = HtmlCompat.fromHtml(getString(R.string.email_), 0)
        logoBitmap?.let { binding?.logoView?.setImageBitmap(it) }
    }
    
    fun showImagePicker() {
        val items =
            arrayOf<String?>("Take a photo", "Chose from library")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add Picture")
        builder.setNegativeButton("Cancel", CancelClickListener())
        // The clicked index maps straight onto the request codes: tapping "Chose from library"
        // yields 1, which matches GALLERY_REQUEST_CODE, so openGallery runs; any other index does
        // nothing.
        builder.setItems(items) { dialog, item ->
            when (item) {
                CAMERA_REQUEST_CODE -> {
                    openCamera()
                }
                GALLERY_REQUEST_CODE -> {
                    openGallery()
                }
            }
        }
        builder.show()
    }
    
    /**
     * Sends the form through createBusiness only when the network check passes; otherwise nothing
     * is sent. The two branches differ only in whether a logo part is attached and in the loading
     * text.
     */
    fun submitRegistration() {
        hideKeyboard()
        val business: BusinessModel = binding!!.getBusiness()
        if (isNetworkAvailable()) {
            if (compressedLogoPath?.isNotEmpty() == true) {
                // Takes everything after the last dot as the MIME subtype, so "/cache/logo.jpg"
                // gives "jpg" and the type "image/jpg"; a path with no dot gives lastIndexOf -1,
                // plus 1 is 0, and the whole path becomes the subtype.
                val fileExt: String? =
                    compressedLogoPath?.substring(compressedLogoPath?.lastIndexOf(".")?.plus(1) ?: 0)
                val fileBody: okhttp3.RequestBody = okhttp3.RequestBody.create(
                    "image/$fileExt".toMediaTypeOrNull(),
                    File(compressedLogoPath)
                )
                // The part goes under the form field name "image", with the compressed file's own
                // name as the filename.
                val fileToUpload: okhttp3.MultipartBody.Part = okhttp3.MultipartBody.Part.createFormData(
                    "image",
                    File(compressedLogoPath).name,
                    fileBody
                )
                Log.e("TAG", "createBusiness: $fileToUpload")
                showLoading("Creating Business...")
                viewModel?.createBusiness(
                    business.name,
                    fileToUpload,
                    business.email,
                    business.phone
                )?.observe(
                    this,
                    object : Observer<Any?> {
                        public override fun onChanged(recourse: Any?) {
                            val resource = recourse as Resource<*>
                            // The loading indicator stays up for any status other than ERROR or
                            // SUCCESS, so intermediate emissions keep it visible.
                            if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS) {
                                hideLoading()
                            }
                            if (resource.status == ResourceStatus.ERROR) {
                                showToast(resource.message!!)
                            }
                            // Success counts only when data is present and no message came back; a
                            // SUCCESS that carries a message hides the loading indicator but
                            // neither saves nor navigates.
                            if (resource.status == ResourceStatus.SUCCESS &&
                                resource.data != null && resource.message == null
                            ) {
                                PreferenceCache.helper.putString(
                                    this@BusisnessRegisterActivity,
                                    PrefKeys.loggedInKey,
                                    "true"
                                )
                                // The business returned by the server, not the form, is written to
                                // the local database, and its email, image and name go to
                                // preferences, so later screens read the server's values.
                                getViewModel()?.saveBusiness(
                                    resource.data as BusinessModel?,
                                    MyApplication.getInstance().getDatabase(this@BusisnessRegisterActivity)
                                        .invoiceDao()
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessEmailKey,
                                    (resource.data as BusinessModel?)?.email
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessLogoKey,
                                    (resource.data as BusinessModel?)?.image
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessNameKey,
                                    (resource.data as BusinessModel?)?.name
                                )
                                
                                // HomeNew is started first so ChooseTemplate opens on top of it;
                                // finishing here removes the registration form from the back
                                // stack.
                                startActivity(Intent(this@BusisnessRegisterActivity, HomeNew::class.java))
                                startActivity(
                                    Intent(
                                        this@BusisnessRegisterActivity,
                                        ChooseTemplate::class.java
                                    ).putExtra("from", "SignUp")
                                )
                                finish()
                            }
                        }
                    })
            } else {
                showLoading("Registering Business...")
                // No logo is attached, so the image part is null; the rest of the handling matches
                // the branch above.
                viewModel?.createBusiness(
                    business.name,
                    null,
                    business.email,
                    business.phone
                )?.observe(
                    this,
                    object : Observer<Any?> {
                        public override fun onChanged(recourse: Any?) {
                            val resource = recourse as Resource<*>
                            Log.e("Error createBusiness", recourse.toString())
                            if (resource.status == ResourceStatus.ERROR || resource.status == ResourceStatus.SUCCESS) {
                                hideLoading()
                            }
                            if (resource.status == ResourceStatus.ERROR) {
                                showToast(resource.message!!)
                            }
                            if (resource.status == ResourceStatus.SUCCESS &&
                                resource.data != null && resource.message == null
                            ) {
                                PreferenceCache.helper.putString(
                                    this@BusisnessRegisterActivity,
                                    PrefKeys.loggedInKey,
                                    "true"
                                )
                                getViewModel()?.saveBusiness(
                                    resource.data as BusinessModel?,
                                    MyApplication.getInstance().getDatabase(this@BusisnessRegisterActivity)
                                        .invoiceDao()
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessEmailKey,
                                    (resource.data as BusinessModel?)?.email
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessLogoKey,
                                    (resource.data as BusinessModel?)?.image
                                )
                                PreferenceCache.helper.putString(
                                    activityContext!!,
                                    PrefKeys.businessNameKey,
                                    (resource.data as BusinessModel?)?.name
                                )
                                
                                startActivity(Intent(this@BusisnessRegisterActivity, HomeNew::class.java))
                                startActivity(
                                    Intent(
                                        this@BusisnessRegisterActivity,
                                        ChooseTemplate::class.java
                                    ).putExtra("from", "SignUp")
                                )
                                finish()
                            }
                        }
                    })
            }
        }
    }
    
    fun getViewModel(): AuthViewModel? {
        return viewModel
    }
    
    /**
     * Checks the email bound into the business form, not a separate field. It must be non-empty
     * and match Android's EMAIL_ADDRESS pattern; otherwise a toast is shown and false is returned.
     */
    fun isEmailValid(): Boolean {
        hideKeyboard()
        if (!TextUtils.isEmpty(binding?.getBusiness()?.email) && Patterns.EMAIL_ADDRESS.matcher(binding?.getBusiness()?.email)
                .matches()
        ) {
            return true
        }
        showToast("Please enter valid email address.")
        return false
    }
    
    /**
     * Does nothing; the dialog's negative button dismisses the dialog by itself, so Cancel just
     * closes the picker.
     */
    private class CancelClickListener : DialogInterface.OnClickListener {
        public override fun onClick(dialog: DialogInterface?, which: Int) {}
    }
    
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled picks leave the previous logo preview and
        // path untouched.
        if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST_CODE -> {
                    // The camera result is read from the URI kept by getCameraUri, not from data.
                    if (getCameraUri() != null) {
                        selectedImagePath = getPathFromUri(getCameraUri()!!)!!
                        try {
                            // The compressed photo is previewed and stored as the logo path
                            // straight away, then handed to the cropper. If cropping completes,
                            // the cropper branch replaces both the preview and the path with the
                            // cropped version.
                            compressedLogoFile = Compressor(this)
                                .compressToFile(File(resolvePath(selectedImagePath)))
                            Glide.with(this).load(Uri.fromFile(compressedLogoFile))
                                .into(binding!!.logoView)
                            CropImage.activity(Uri.fromFile(compressedLogoFile)).start(this)
                            compressedLogoFile?.path.also { compressedLogoPath = it }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                GALLERY_REQUEST_CODE -> {
                    val imageUri = data!!.data
                    try {
                        // A null path throws inside the try and is caught. In that case
                        // compressedLogoFile is cleared so the user is told.
                        selectedImagePath = getPathFromUri(imageUri)!!
                        compressedLogoFile = Compressor(this)
                            .compressToFile(File(selectedImagePath))
                        Glide.with(this).load(Uri.fromFile(compressedLogoFile))
                            .into(binding!!.logoView)
                        CropImage.activity(Uri.fromFile(compressedLogoFile)).start(this)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        compressedLogoFile = null
                    }
                    // The toast appears when this pick did not produce a file.
                    if (compressedLogoFile != null) {
                        compressedLogoFile?.path.also { compressedLogoPath = it }
                    } else {
                        showToast("There is something wrong with image selection")
                    }
                }
                // result of the image cropper
                203 -> {
                    // Reads the cropped image URI from the cropper's result, compresses it again
                    // and overwrites compressedLogoPath, so the upload uses the cropped file.
                    val result = CropImage.getActivityResult(data)
                    selectedImagePath = getPathFromUri(result.uri)!!
                    try {
                        compressedLogoFile = Compressor(this)
                            .compressToFile(File(resolvePath(selectedImagePath)))
                        Glide.with(this).load(Uri.fromFile(compressedLogoFile))
                            .into(binding!!.logoView)
                        compressedLogoFile?.path.also { compressedLogoPath = it }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
    }
    
    public override fun onClick(view: View) {
        when (view.id) {
            R.id.imageView2 -> {
                hideKeyboard()
                showImagePicker()
            }
            // Skips registration and opens the same HomeNew then ChooseTemplate pair as a
            // successful submit, without saving any business data; loggedInKey was already set in
            // setupBinding.
            R.id.tv_ask_me_later -> {
                hideKeyboard()
                startActivity(Intent(this, HomeNew::class.java))
                startActivity(
                    Intent(
                        this@BusisnessRegisterActivity,
                        ChooseTemplate::class.java
                    ).putExtra("from", "SignUp")
                )
                finish()
            }
            // Submission follows only a valid email; name and phone are not checked here.
            R.id.create_busness -> {
                hideKeyboard()
                if (isEmailValid()) submitRegistration()
            }
            // Tapping the root only hides the keyboard.
            R.id.businessregister -> {
                hideKeyboard()
            }
            else -> {}
        }
    }
}
