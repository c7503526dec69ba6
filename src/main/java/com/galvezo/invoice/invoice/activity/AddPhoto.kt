/*
 * Lets the user take or pick a photo for an invoice, compresses and crops it, and saves it
 * together with the photo's details through InvoiceViewModel. The add-photo control opens a source
 * dialog. Camera and gallery results are compressed, shown with Glide and sent to the cropper,
 * whose result is compressed again and becomes the file to upload. On save, compressedPath and the
 * bound photo's id together decide whether a new photo is created, an existing photo's image is
 * sent again, or only its details are updated. Each successful save returns the server's photo to
 * the caller as a "photo" extra and closes the screen.
 */
package com.galvezo.invoice.invoice.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.InvoicePhotoBinding3
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateInvoicesViewModel
import com.galvezo.invoice.invoice.model.InvoicePhotoModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.theartofdev.edmodo.cropper.CropImage
import id.zelory.compressor.Compressor
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddPhoto : BaseActivity<InvoicePhotoBinding3>(), ViewClickListener {

    
    private var viewModel: InvoiceViewModel? = null
    /**
     * Used when a new photo is created. It is read with !! in onCreate, so the activity must be
     * started with extras.
     */
    private var invoiceId: String? = ""
    private var sourcePath = ""
    /**
     * Path of the latest compressed image. It stays empty until the user takes or picks a photo,
     * and savePhoto treats empty as "no new image".
     */
    private var compressedPath = ""
    private var compressedLogoFile: File? = null
    private var pendingBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_add_photo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        val estimateViewModel = ViewModelProviders.of(this).get(EstimateInvoicesViewModel::class.java)
        binding!!.setListener(this)
        invoiceId = intent!!.extras!!.getString("invoice_id")
        // A "photo" extra means an existing photo is being edited; otherwise a fresh model is
        // bound. savePhoto treats an id of 0 as a photo not yet on the server.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("photo")) {
            val photo = intent!!.extras!!.getParcelable<InvoicePhotoModel>("photo")
            binding!!.photo = photo
        }else{
            binding!!.photo = InvoicePhotoModel()
        }
        if (pendingBitmap != null) {
            binding!!.imageView.setImageBitmap(pendingBitmap)
        }
        savedInstanceState?.clear()
    }

    /**
     * The indexes follow the dialog's item order: 0 is "Take a photo" and 1 is the library.
     */
    private fun onPhotoOptionSelected(photo: AddPhoto, dialogInterface: DialogInterface, i: Int) {
        when (i) {
            0 -> photo.openCamera()
            1 -> photo.openGallery()
        }
    }

    /**
     * With a new image, an id of 0 creates the photo and a non-zero id sends the image for that
     * existing photo. With no new image, a non-zero id updates only the details. With no new image
     * and an id of 0, nothing is sent and the screen stays open.
     */
    private fun savePhoto() {
        if (compressedPath.isNotEmpty() && binding!!.photo!!.id == 0){
            uploadPhoto()
        }else if (compressedPath.isNotEmpty() && binding!!.photo!!.id != 0){
            updatePhotoImage()
        }else if (compressedPath.isEmpty() && binding!!.photo!!.id != 0){
            updatePhotoDetails()
        }
    }


    /**
     * The MIME subtype is the text after the last dot, so ".../IMG_20.jpg" gives "image/jpg". A
     * path with no dot makes lastIndexOf return -1, so the whole path is used. The file is sent in
     * a multipart part named "image", together with invoiceId and the bound model.
     */
    fun uploadPhoto() {
        val ext = compressedPath.substring(compressedPath.lastIndexOf(".") + 1)
        val requestBody = RequestBody.create("image/$ext".toMediaTypeOrNull(), File(compressedPath))
        val photo = MultipartBody.Part.createFormData("image", File(compressedPath).name, requestBody)
        if (isNetworkAvailable()) {
            showLoading("Uploading Photo... ")
            val id = invoiceId
            val model = binding!!.photo
            viewModel!!.createInvoicePhoto(photo, id!!, model!!).observe(this, Observer { response ->
                if (response != null && (response.status == ResourceStatus.ERROR || response.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }

                if (response!!.status === ResourceStatus.ERROR) {
                    showError(response.message!!)
                }

                // Only a SUCCESS with data and no message counts as saved. The returned photo is
                // cast to Parcelable so it can travel back to the caller in the result Intent.
                if (response.status === ResourceStatus.SUCCESS && response.data != null && response.message == null) {
                    val intent = Intent()
                    intent.putExtra("photo", response.data!! as Parcelable)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }

    }


    fun showPhotoSourceDialog() {
        val items = arrayOf("Take a photo", "Chose from library")
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Add Picture")
        // The listener does nothing itself. AlertDialog buttons dismiss the dialog on click, so
        // Cancel just closes it.
        alertDialogBuilder.setNegativeButton("Cancel", DismissOnCancelListener())
        alertDialogBuilder.setItems(items) { dialogInterface, i -> onPhotoOptionSelected(this, dialogInterface, i) }
        alertDialogBuilder.show()
    }

    internal class DismissOnCancelListener : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {

        }
    }


    /**
     * Builds the same multipart body as uploadPhoto, but sends it with the existing photo's id
     * instead of invoiceId.
     */
    fun updatePhotoImage() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            val ext = compressedPath.substring(compressedPath.lastIndexOf(".") + 1)
            val requestBody = RequestBody.create("image/$ext".toMediaTypeOrNull(), File(compressedPath))
            val photo = MultipartBody.Part.createFormData("image", File(compressedPath).name, requestBody)
            val id = binding!!.photo!!.id.toString()
            val model = binding!!.photo
            viewModel!!.uploadInvoicePhoto(photo, id, model!!).observe(this, Observer { response ->
                if (response != null && (response.status == ResourceStatus.ERROR || response.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (response!!.status === ResourceStatus.ERROR) {
                    showError(response.message!!)
                }

                if (response.status === ResourceStatus.SUCCESS && response.data != null && response.message == null) {
                    val intent = Intent()
                    intent.putExtra("photo", response.data!! as Parcelable)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }
    }


    /**
     * Sends only the bound model under the photo's id, with no file; this is the path taken when
     * no new image was chosen.
     */
    fun updatePhotoDetails() {
        if (isNetworkAvailable()) {
            showLoading("Please Wait...")
            Log.e("TAG", "UpdatePhotoToInvoice: " + binding!!.photo!!.photo_url)
            val id = binding!!.photo!!.id.toString()
            val model = binding!!.photo
            viewModel!!.updateInvoicePhoto(id, model!!).observe(this, Observer { response ->
                if (response != null && (response.status == ResourceStatus.ERROR || response.status == ResourceStatus.SUCCESS)) {
                    hideLoading()
                }
                if (response!!.status === ResourceStatus.ERROR) {
                    showError(response.message!!)
                }

                if (response.status === ResourceStatus.SUCCESS && response.data != null && response.message == null) {
                    val intent = Intent()
                    intent.putExtra("photo", response.data!! as Parcelable)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results, including a cancelled crop, are ignored. In that case
        // compressedPath keeps the uncropped compressed file set before the cropper opened, so
        // saving uploads that file.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Camera result: the image is compressed before cropping, so the preview and the
                // cropper both use the smaller file.
                0 -> if (getCameraUri() != null) {
                    val originalUri = getCameraUri()
                    sourcePath = getPathFromUri(originalUri!!)!!

                   
                    try {
                        compressedLogoFile = Compressor(this).compressToFile(File(resolvePath(sourcePath)))

                       
                        Glide.with(this).load(Uri.fromFile(compressedLogoFile)).into(binding!!.imageView)

                       
                        CropImage.activity(Uri.fromFile(compressedLogoFile)).start(this)

                        // This is set after the cropper is launched. start only opens the crop
                        // screen, so this line runs before any crop result arrives.
                        compressedPath = compressedLogoFile!!.path
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showError("Could not process the photo. Please try again.")
                    }

                }
                // The crop result is compressed again and replaces both the preview and
                // compressedPath, so the cropped image is the one saved.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    val resultUri = result.uri
                    sourcePath = getPathFromUri(resultUri)!!
                    try {
                        compressedLogoFile = Compressor(this).compressToFile(File(resolvePath(sourcePath)))
                        Glide.with(this).load(Uri.fromFile(compressedLogoFile)).into(binding!!.imageView)
                        compressedPath = compressedLogoFile!!.path
                    } catch (e: IOException) {
                        e.printStackTrace()
                        showError("Could not process the photo. Please try again.")
                    }
                }
               
                // Catches every Exception, so a null path from getPathFromGalleryUri (the !!
                // throws) is logged and reported, and no image is set.
                1 -> {
                    val selectedImage = data!!.data
                    try {
                        // Unlike the camera branch, this one compresses sourcePath directly
                        // without resolvePath, and it catches every Exception rather than only
                        // IOException.
                        sourcePath = getPathFromUri(selectedImage)!!

                        compressedLogoFile = Compressor(this).compressToFile(File(sourcePath))
                        Glide.with(this).load(Uri.fromFile(compressedLogoFile)).into(binding!!.imageView)
                        CropImage.activity(Uri.fromFile(compressedLogoFile)).start(this)
                        compressedPath = compressedLogoFile!!.path
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showError("Could not process the photo. Please try again.")
                    }

                }
            }
        }
    }

    override fun onClick(view: View) {
        hideKeyboard()
        when (view.id) {
            R.id.iv_back_arrow -> finish()
            R.id.add_photo -> showPhotoSourceDialog()
            // Both save controls go through savePhoto, and the details are not validated first.
            R.id.tv_save -> savePhoto()
            R.id.btn_save -> savePhoto()

        }
    }

}
