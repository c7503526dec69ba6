/*
 * Lets the user draw a new signature, or keep or clear one passed in, and hands the result back to
 * the caller as an OK result with a "signature" extra. onCreate reads the "signature", "type" and
 * "id" extras into the binding's SignatureDateModel, the type string and estimateId. The save
 * button first checks storage permission, either right away or after the permission result
 * arrives. It then sends the signature to the estimate upload when type contains "estimate", and
 * to saveSignature otherwise. Each upload writes the drawn bitmap to a PNG and watches a
 * view-model resource until it reports ERROR or SUCCESS.
 */
package com.galvezo.invoice.invoice.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.SignatureBinding2
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateViewModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.ResourceStatus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SignatureDefault : BaseActivity<SignatureBinding2>(), ViewClickListener {
    private var invoiceViewModel: InvoiceViewModel? = null
    private var estimateSignatureViewModel : EstimateViewModel? = null

    /**
     * Sent as a string in the estimate upload, so with no "id" extra the request carries "0".
     */
    private var estimateId: Int? = 0
    /**
     * Stays empty unless a "type" extra arrives; an empty type always takes the invoice path.
     */
    private var type = ""

    /**
     * Unlike saveSignature, there is no branch on whether a stroke was drawn: the current bitmap
     * is always uploaded to the estimate view model under estimateId.
     */
    private fun uploadEstimateSignature() {
        if (isNetworkAvailable()) {
            showLoading("Adding Signature...")


            // The file name is the current time in milliseconds plus ".png", so each save gets a
            // new name.
            val signatureFile: File = saveBitmap(
                binding!!.signatureView.signatureBitmap,
                System.currentTimeMillis().toString() + ".png"
            )!!

            val imageRequestBody =
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), signatureFile)

            // The part is named "signature", the same field name saveSignature uses for invoices.
            val imageMultipartBody = MultipartBody.Part.createFormData(
                "signature",
                signatureFile.name,
                imageRequestBody
            )


            estimateSignatureViewModel!!.signEstimate(imageMultipartBody,estimateId.toString()).observe(this) { resource ->
                if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
                    hideLoading()
                }
                if (resource!!.status == ResourceStatus.ERROR) {
                    showError(resource.message!!)
                }
                // Finishing needs SUCCESS with data and no message; a SUCCESS that carries a
                // message only hides loading and leaves the screen open.
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                    showSuccess("Signature added")
                    val returnIntent = Intent()

                    returnIntent.putExtra("signature", resource.data!!)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
            }



        }

    }

    /**
     * Picks one of three outcomes: upload a drawn signature, fetch the stored one when the model's
     * signature is empty, or return the existing model unchanged without any network call.
     */
    fun saveSignature() {
        if (isNetworkAvailable()) {

                Log.i("TAG", "AddSignature: "+binding!!.signatureView.signatureBitmap)

                // A drawn stroke always wins, even when an earlier signature was passed in.
                if (binding!!.signatureView.isSignatureDrawn()) {
                    showLoading("Adding Signature...")

                    val signatureFile: File = saveBitmap(
                        binding!!.signatureView.signatureBitmap,
                        System.currentTimeMillis().toString() + ".png"
                    )!!

                    val imageRequestBody =
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), signatureFile)

                    val imageMultipartBody = MultipartBody.Part.createFormData(
                        "signature",
                        signatureFile.name,
                        imageRequestBody
                    )

                    Log.i("TAG", "AddSignature:2222 "+binding!!.signatureView.signatureBitmap)
                    // The returned resource data, not the local file, is what goes back to the
                    // caller.
                    invoiceViewModel!!.createSignature(imageMultipartBody).observe(this) { resource ->
                        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
                            hideLoading()
                        }
                        if (resource!!.status == ResourceStatus.ERROR) {
                            showError(resource.message!!)
                        }
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                            Log.i("TAG", "AddSignature: ${resource.data!!}")

                            showSuccess("Signature added")
                            val returnIntent = Intent()

                            returnIntent.putExtra("signature", resource.data!!)
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }
                }
                else if (binding!!.signatureView.isSignatureDrawn().not()
                    && binding!!.signatureDate!!.signature == ""
                ) {
                    // Reached when nothing is drawn and the model's signature is "", as after the
                    // clear button; the stored signature date is loaded and returned instead of
                    // uploading anything.
                    showLoading("Please Wait...")
                    Log.i("TAG", "remving Signature: new check")
                    invoiceViewModel!!.loadSignatureDate().observe(this) { resource ->
                        if (resource?.status == ResourceStatus.ERROR || resource?.status == ResourceStatus.SUCCESS) {
                            hideLoading()
                        }
                        if (resource!!.status == ResourceStatus.ERROR) {
                            showError(resource.message!!)
                        }
                        if (resource.status == ResourceStatus.SUCCESS && resource.data != null && resource.message == null) {
                                Log.i("TAG", "AddSignature: ${resource.data!!}")

                            showSuccess("Signature added")
                            val returnIntent = Intent()

                            returnIntent.putExtra("signature", resource.data!!)
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }
                } else {
                    // Nothing drawn but a prior signature is still in the model, so it is returned
                    // as is, including the "?time:" suffix added in onCreate.
                    val returnIntent = Intent()
                    returnIntent.putExtra("signature", binding!!.signatureDate!!)
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }


        }
    }

    override fun getLayoutId(): Int = R.layout.activity_signature_default

    /**
     * Returns true only when both read and write storage are granted. Otherwise it asks for both
     * on API 23 and later and returns false, and the upload then continues in
     * onRequestPermissionsResult. Below API 23 it returns false without asking.
     */
    fun checkStoragePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), permissionRequestCode
            )
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> finish()
            R.id.clear -> {
                binding!!.signatureView.clear()

                // Emptying the model's signature is what later sends saveSignature to the
                // loadSignatureDate branch.
                binding!!.signatureDate!!.signature =""
                binding!!.signatureImage.visibility = View.GONE
                binding!!.signatureView.invalidate()


            }
            // The save button does nothing when the view yields no bitmap.
            R.id.save_signature ->
                if (binding!!.signatureView.getSignatureBitmap() != null) {

                    if (checkStoragePermission()) {
                        if (type.contains("estimate")) {
                            uploadEstimateSignature()
                        } else {
                            saveSignature()
                        }
                    }


                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setClickHandler(this)

        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateSignatureViewModel = ViewModelProviders.of(this).get(EstimateViewModel::class.java)

        if (intent != null && intent.extras != null && intent.extras!!.containsKey("signature")) {


            val signatureDateModel = SignatureDateModel()

            // The passed value gets "?time:" and the current milliseconds appended, so "abc"
            // becomes "abc?time:" followed by a number.
            signatureDateModel.signature = intent.extras!!.getString("signature") +"?time:"+System.currentTimeMillis()
            Log.i("TAG", "onCreate: 222 "+intent.extras!!.getString("signature") )
            binding!!.signatureDate = signatureDateModel





            // The string template turns a missing or null value into "null", so only a real empty
            // string takes the "" branch.
            when ("${intent.extras!!.getString("signature")}") {
                "" -> {
                    Log.i("TAG", "onCreate: empty signature")
                    binding!!.signatureImage.visibility = View.GONE
                    // This replaces the suffixed model from above, so an empty incoming signature
                    // never carries "?time:".
                    binding!!.signatureDate = SignatureDateModel()
                }
                else -> {
                    Log.i("TAG", "onCreate: not empty signature")
                    binding!!.signatureImage.visibility = View.VISIBLE
                }
            }

            Log.i("TAG", "onCreate: 2224 "+binding!!.signatureDate )


        }
        else{
            binding!!.signatureDate = SignatureDateModel()
        }

        if (intent != null && intent.extras != null && intent.extras!!.containsKey("type")) {
            // A null "type" becomes the text "null", which does not contain "estimate", so it
            // takes the invoice path.
            type = "${intent.extras!!.getString("type")}"
        }
        // The estimate to sign comes under "id", as for the Signature screen.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("id")) {
            // Bundle.getInt gives 0 when the value is not an int.
            estimateId = intent.extras!!.getInt("id")
        }

        savedInstanceState?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading dialog left by an upload still in flight when the activity goes away.
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        // Observers registered with this activity stop getting updates once it is no longer
        // started, so the dialog would otherwise never be hidden.
        hideLoading()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the request
        // order. On a grant it repeats the save button's routing without checking the bitmap
        // again.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (type.contains("estimate")){
                uploadEstimateSignature()
            }
            else{
                saveSignature()
            }
        }



    }


}
