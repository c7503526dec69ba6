/*
 * Lets the user draw a signature, uploads it as a multipart PNG to an invoice, estimate or
 * default-signature endpoint through view models, and hands the server's record back to the
 * calling screen with setResult. onCreate reads the "id", "signature" and "type" extras into
 * fields and into the binding's SignatureDateModel. The save button checks the pad bitmap and
 * storage permission, then routes by type to the estimate or invoice save.
 * onRequestPermissionsResult repeats that routing once permission is granted. The signature switch
 * drives saveDefaultSignature, and every network call observes a LiveData resource whose ERROR or
 * SUCCESS status ends the loading dialog.
 */
package com.galvezo.invoice.invoice.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.SignatureBinding
import com.galvezo.invoice.estimate.viewmodel.InvoiceViewModel as EstimateViewModel
import com.galvezo.invoice.invoice.model.SignatureDateModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.result.ResourceStatus
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class Signature : BaseActivity<SignatureBinding>(), ViewClickListener {


    /**
     * Both view models are assigned in onCreate and dereferenced with !! by every save method, so
     * those methods work only after onCreate has run.
     */
    private var invoiceViewModel: InvoiceViewModel? = null
    private var estimateViewModel: EstimateViewModel? = null

    /**
     * Stays 0 unless the "id" extra is present, and is sent to the server as its string form, so a
     * missing extra sends "0".
     */
    private var invoiceId:Int? = 0

    /**
     * Routing key: any value containing "estimate" selects saveEstimateSignature, and every other
     * value, including the empty default, selects the invoice path.
     */
    private var type = ""

    /**
     * Ends in one of three ways: uploads a newly drawn signature, fetches the estimate's existing
     * signature record when neither a drawing nor a stored signature exists, or returns the stored
     * model unchanged when only a stored signature exists.
     */
    private fun saveEstimateSignature() {
        if (binding!!.signatureDate != null) {
            // This branch runs when nothing has been drawn on the pad.
            if (!binding!!.signatureView.hasSignature()) {
                val sigDate = binding!!.signatureDate!!

                // With no drawing and no stored signature string, the server is asked for the
                // estimate's signature record instead.
                if (sigDate.signature.isNullOrEmpty()) {
                    // When offline, nothing is shown and the method still returns below, so the
                    // screen stays open.
                    if (isNetworkAvailable()) {
                        showLoading("Adding Signature...")

                        estimateViewModel!!.loadSignatureDate(invoiceId.toString())
                            .observe(this, Observer { result ->
                                if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                    hideLoading()
                                }

                                if (result!!.status == ResourceStatus.ERROR) {
                                    showError(result.message!!)
                                }

                                Log.i("TAG", "addSignatureToEstimate: checking"+result.data)

                                // A SUCCESS that carries a message is not treated as done: the
                                // loader hides but the activity stays open.
                                if (result.status == ResourceStatus.SUCCESS && result.data != null && result.message == null) {
                                    showMessage("Signature added")
                                    val resultIntent = Intent()
                                    // The cast picks the Parcelable overload of putExtra; the
                                    // caller reads the record back from the "signature" extra.
                                    resultIntent.putExtra("signature", result.data!! as Parcelable)
                                    setResult(RESULT_OK, resultIntent)
                                    finish()

                                }
                            })


                    }
                    // Stops the method from falling through to the branch below, which returns the
                    // local model.
                    return
                }
                // Returns the model built in onCreate, including the "?time:" suffix that onCreate
                // appended to its signature string.
                val result = Intent()
                result.putExtra("signature", binding!!.signatureDate)
                setResult(RESULT_OK, result)
                finish()
            } else {

                if (this.binding!!.signatureView.hasSignature()) {
                    if (isNetworkAvailable()) {
                        showLoading("Adding Signature...")

                        // The pad bitmap is written to a file named from the current epoch
                        // millisecond count plus ".png", so each save produces a distinct file
                        // name.
                        val file = saveBitmap(
                            this.binding!!.signatureView.getSignatureBitmap(),
                            System.currentTimeMillis().toString() + ".png"

                        )!!

                        val signatureFile: MediaType? =
                            "multipart/form-data".toMediaTypeOrNull()
                        val fileAtt = RequestBody.create(signatureFile, file)
                        // "signature" is the multipart field name, and the file name travels with
                        // it as the part's filename.
                        val signature = MultipartBody.Part.createFormData(
                            "signature", file.name, fileAtt
                        )

                        // Uploads the drawn signature against the estimate id; success is handled
                        // the same way as in the fetch branch above.
                        estimateViewModel!!.signEstimate(signature,invoiceId.toString()).observe(this,
                            Observer { result ->
                                if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                    hideLoading()
                                }

                                if (result!!.status == ResourceStatus.ERROR) {
                                    showError(result.message!!)
                                }

                                if (result.status == ResourceStatus.SUCCESS) {
                                    if (result.data != null && result.message == null) {
                                        showMessage("Signature added")
                                        val resultIntent = Intent()
                                        resultIntent.putExtra("signature", result.data!! as Parcelable)
                                        setResult(RESULT_OK, resultIntent)
                                        finish()

                                    }
                                }

                            })
                    }
                }
            }


        } else {
            // Reached only when the binding holds no SignatureDateModel.
            showError("Something wrong with signature")
        }
    }

    /**
     * Forwards the switch state to saveDefaultSignature on the given activity.
     */
    private fun onDefaultCheckChanged(
        signature: Signature,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {


        signature.saveDefaultSignature(isChecked)

    }

    /**
     * When offline the whole method does nothing, with no message. Otherwise it uploads a drawn
     * signature, fetches the invoice's record when no signature exists, or closes when only a
     * stored signature exists.
     */
    fun saveInvoiceSignature() {
        if (isNetworkAvailable()) {
            if (binding!!.signatureDate != null) {
                // A drawing on the pad always takes priority over any stored signature string.
                if (binding!!.signatureView.hasSignature()) {
                    val sigDate = binding!!.signatureDate!!
                    Log.i(
                        "TAG",
                        "AddSignature:null if condition " + sigDate.signature
                    )

                    showLoading("Adding Signature...")

                    val file = saveBitmap(
                        binding!!.signatureView.getSignatureBitmap(),
                        System.currentTimeMillis().toString() + ".png"

                    )!!

                    val signatureFile: MediaType? =
                        "multipart/form-data".toMediaTypeOrNull()
                    val fileAtt = RequestBody.create(signatureFile, file)
                    val signature = MultipartBody.Part.createFormData(
                        "signature", file.name, fileAtt
                    )

                    // Creates the signature record for this invoice id; the result is returned to
                    // the caller only on a SUCCESS with data and no message.
                    invoiceViewModel!!.createSignatureDate(signature,invoiceId.toString())
                        .observe(this, Observer { result ->
                            if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                hideLoading()
                            }

                            if (result!!.status == ResourceStatus.ERROR) {
                                showError(result.message!!)
                            }

                            if (result.status == ResourceStatus.SUCCESS && result.data != null && result.message == null) {

                                Log.i("TAG", "AddSignature:call api  " + result.data)
                                val resultIntent = Intent()
                                resultIntent.putExtra("signature", result.data!! as Parcelable)
                                setResult(RESULT_OK, resultIntent)
                                finish()

                            }
                        })


                } else {

                    if (!binding!!.signatureView.hasSignature()) {
                        val sigDate = binding!!.signatureDate!!
                        // Neither a drawing nor a stored signature: the invoice's existing
                        // signature record is requested from the server and returned on success.
                        if (sigDate.signature.isNullOrEmpty()) {
                            Log.i(
                                "TAG",
                                "AddSignature:null or empty " + binding!!.signatureDate!!.signature
                            )
                            showLoading("Adding Signature...")

                            val file = saveBitmap(
                                binding!!.signatureView.getSignatureBitmap(),
                                System.currentTimeMillis().toString() + ".png"

                            )!!

                            val signatureFile: MediaType? =
                                "multipart/form-data".toMediaTypeOrNull()
                            val fileAtt = RequestBody.create(signatureFile, file)


                            val signature = MultipartBody.Part.createFormData(
                                "signature", file.name, fileAtt
                            )


                            invoiceViewModel!!.loadSignatureDateByInvoice(invoiceId.toString())
                                .observe(this, Observer { result ->
                                    if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                        hideLoading()
                                    }

                                    if (result!!.status == ResourceStatus.ERROR) {
                                        showError(result.message!!)
                                    }

                                    if (result.status == ResourceStatus.SUCCESS) {
                                        if (result.data != null && result.message == null) {
                                            val resultIntent = Intent()
                                            resultIntent.putExtra("signature", result.data!! as Parcelable)
                                            setResult(RESULT_OK, resultIntent)
                                            finish()

                                        }
                                    }

                                })

                            // Keeps execution from reaching the finish() below while the request
                            // is in flight.
                            return

                        }
                    }
                    // Reached when a stored signature string exists but nothing was drawn.
                    val sigDate = binding!!.signatureDate!!
                    Log.i(
                        "TAG",
                        "AddSignature:null last if " + sigDate.sign_date
                    )

                    // Closes without calling setResult, so the caller receives RESULT_CANCELED and
                    // no "signature" extra.
                    finish()

                }
            } else {
                showError("Something wrong with signature")
            }
        }
    }

    /**
     * When checked, it uploads either the drawn pad or, if nothing was drawn, the image shown in
     * imageSignature as the account-level default. When unchecked, it only loads the signature
     * record. It never finishes the activity.
     */
    fun saveDefaultSignature(isChecked: Boolean) {
        if (isNetworkAvailable()) {

            Log.i(
                "TAG",
                "AddSignature: ${binding!!.signatureView.signatureBitmap}"
            )
            if (binding!!.signatureDate != null) {
                if (isChecked) {
                    // A fresh drawing is preferred over the currently displayed image.
                    if (binding!!.signatureView.hasSignature()) {

                        val file = saveBitmap(
                            binding!!.signatureView.getSignatureBitmap(),
                            System.currentTimeMillis().toString() + ".png"
                        )!!
                        // Size in kilobytes by integer division, e.g. 2600 bytes gives 2, which is
                        // logged as 2.0.
                        var fileSize = (file.length() / 1024).toString()

                        Log.e("TAG", "AddSignaturetoDefault:${fileSize.toDouble()} ");


                        val signatureFile: MediaType? = "multipart/form-data".toMediaTypeOrNull()
                        val signatureRequest = RequestBody.create(signatureFile, file)
                        val signature = MultipartBody.Part.createFormData(
                            "signature",
                            file.name,
                            signatureRequest
                        )
                        Log.i(
                            "TAG",
                            "AddSignature:2222 ${binding!!.signatureView.signatureBitmap}"
                        )

                        // createSignature receives no invoice id; the only visible outcome is a
                        // toast on a SUCCESS with data and no message.
                        invoiceViewModel!!.createSignature(signature).observe(this,
                            Observer { result ->

                                if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {

                                    hideLoading()
                                }

                                if (result!!.status == ResourceStatus.ERROR)
                                    showError(result.message!!)

                                if (result.status == ResourceStatus.SUCCESS) {
                                    if (result.data != null) {

                                        if (result.message == null) {
                                            Log.i("TAG", "AddSignature: ${result.data}")
                                            showMessage("Default Signature added")
                                        }
                                    }

                                }
                            })

                    } else {
                        if (!binding!!.signatureView.hasSignature()) {
                            val sigDate = binding!!.signatureDate!!
                            // With no drawing and no stored signature there is nothing to upload,
                            // so only the signature record is loaded and logged.
                            if (sigDate.signature.isNullOrEmpty()) {
                                showLoading("Please Wait...")
                                Log.i("TAG", "remving Signature: new check")
                                val file = saveBitmap(
                                    binding!!.signatureView.getSignatureBitmap(),
                                    System.currentTimeMillis().toString() + ".png"
                                )!!
                                var fileSize = (file.length() / 1024).toString()

                                Log.e("TAG", "AddSignaturetoDefault:${fileSize.toDouble()} ");


                                invoiceViewModel!!.loadSignatureDate().observe(this, Observer { result ->
                                    if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                        hideLoading()
                                    }

                                    if (result!!.status == ResourceStatus.ERROR) showError(result.message!!)

                                    if (result.status == ResourceStatus.SUCCESS) {
                                        if (result.data != null) {
                                            if (result.message == null) {
                                                Log.i("TAG", "AddSignature: ${result.data}")

                                            }
                                        }

                                    }
                                })
                                // Prevents falling through to the upload of the displayed image
                                // below.
                                return

                            }
                        }
                        // Reuses the bitmap already displayed in imageSignature, which onCreate
                        // makes visible when a signature extra was supplied.
                        try {
                            // If the ImageView holds no drawable, or one that is not a
                            // BitmapDrawable, the cast throws and the catch below shows the edit
                            // prompt instead.
                            val bitmap = (binding!!.imageSignature.drawable as BitmapDrawable).bitmap

                            val file = saveBitmap(
                                bitmap,
                                System.currentTimeMillis().toString() + ".png"
                            )!!
                            var fileSize = (file.length() / 1024).toString()

                            Log.e("TAG", "AddSignaturetoDefault:${fileSize.toDouble()} ");


                            val signatureFile: MediaType? =
                                "multipart/form-data".toMediaTypeOrNull()
                            val signatureRequest = RequestBody.create(signatureFile, file)
                            val signature = MultipartBody.Part.createFormData(
                                "signature",
                                file.name,
                                signatureRequest
                            )
                            Log.i(
                                "TAG",
                                "AddSignature:2222 ${binding!!.signatureView.signatureBitmap}"
                            )
                            invoiceViewModel!!.createSignature(signature).observe(this,
                                Observer { result ->
                                    if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                                        hideLoading()
                                    }

                                    if (result!!.status == ResourceStatus.ERROR) showError(
                                        result.message!!
                                    )

                                    if (result.status == ResourceStatus.SUCCESS) {
                                        if (result.data != null) {
                                            if (result.message == null) {
                                                Log.i("TAG", "AddSignature: ${result.data}")
                                                showMessage("Default Signature added")
                                            }
                                        }

                                    }
                                })

                        } catch (e: Exception) {
                            // Any exception in this block, including one from saveBitmap or the
                            // cast, ends here with this message.
                            showError("Please Edit Signature before saving default")
                        }
                    }

                } else {

                        // Turning the switch off only loads the signature record and logs it; the
                        // shown code sends no removal request.
                        showLoading("Please Wait...")


                    invoiceViewModel!!.loadSignatureDate().observe(this, Observer { result ->
                        if (result != null && (result.status == ResourceStatus.ERROR || result.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }
                        if (result!!.status == ResourceStatus.ERROR) {
                            showError(result.message!!)
                        }
                        if (result.status == ResourceStatus.SUCCESS) {
                            if (result.data != null) {

                                if (result.message == null) {
                                    Log.i("TAG", "AddSignature: ${result.data}")

                                }
                            }

                        }
                    })


                }

            } else {
                // Reached when the binding holds no SignatureDateModel; when offline, the method
                // does nothing at all.
                showError("Something wrong with signature!")
            }
        }

    }


    /**
     * Returns true only when both read and write storage are granted. Otherwise, on API 23 and
     * above, it requests both and returns false, and the save resumes from
     * onRequestPermissionsResult. Below API 23 it returns false without requesting.
     */
    fun checkStoragePermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this.applicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }

        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(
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
            R.id.clear -> {
                // If the switch was on, this change fires its listener, so clearing also runs
                // saveDefaultSignature(false).
                binding!!.signatureSwitch.isChecked = false
                try {
                    // Blanking the stored string makes the save paths treat the screen as having
                    // no stored signature; the catch covers a null model.
                    binding!!.signatureDate!!.signature = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Hides the previously saved image so only the cleared pad remains.
                binding!!.imageSignature.visibility = View.GONE
                binding!!.signatureView.clear()
                binding!!.signatureView.invalidate()
            }
            R.id.save_signature -> {



                // The pad bitmap must exist before permissions are checked or any save runs.
                if (binding!!.signatureView.getSignatureBitmap() != null) {
                    if (checkStoragePermission()) {
                        if (type.contains("estimate")) {
                            saveEstimateSignature()
                        } else {
                            saveInvoiceSignature()
                        }
                    }

                }
            }
            // Closes without a result, so the caller gets RESULT_CANCELED.
            R.id.cancel -> finish()

        }
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_signature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets data-bound LiveData in the layout follow this activity's lifecycle.
        binding!!.lifecycleOwner = this
        binding!!.setClickAction(this)

        // Both view models are scoped to this activity, so the save paths reuse these instances.
        invoiceViewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        estimateViewModel = ViewModelProviders.of(this).get(EstimateViewModel::class.java)
        val settingsViewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)

        if (intent?.extras != null) {
            if (intent.extras!!.containsKey("id")) {
                // Read only when the key exists, so invoiceId keeps its default 0 otherwise.
                invoiceId = intent.extras!!.getInt("id")
            }
        }

        if (intent?.extras != null && intent.extras!!.containsKey("signature")) {
            val signatureNode = SignatureDateModel()
            signatureNode.signature = intent!!.extras!!.getString("signature")!!
            Log.i("TAG", "onCreate: 222 "+intent!!.extras!!.getString("signature"))
            // An empty string means no saved signature: the image is hidden, and a blank model
            // replaces signatureNode.
            if (intent!!.extras!!.getString("signature").toString()==""){
                Log.i("TAG", "onCreate: empty signature")
                binding!!.imageSignature.visibility=View.GONE
                binding!!.signatureDate = SignatureDateModel()
            }else{
                Log.i("TAG", "onCreate: not empty signature")
                binding!!.signatureDate =
                    signatureNode
                // Appends "?time:" and the current millisecond count, e.g. "abc" becomes
                // "abc?time:1234", so the stored string differs on each opening of the screen.
                binding!!.signatureDate!!.signature = signatureNode.signature + "?time:" + System.currentTimeMillis()
                binding!!.imageSignature.visibility=View.VISIBLE
            }
        } else {
            // Without a "signature" extra the binding still gets an empty model, so the save
            // methods take their non-null branch.
            binding!!.signatureDate =
                SignatureDateModel()
        }

        if (intent?.extras != null) {
            if (intent.extras!!.containsKey("type")) {
                type = intent!!.extras!!.getString("type").toString()
            }
        }

        // Registered only after the model is set up, so the setup above does not trigger
        // saveDefaultSignature.
        binding!!.signatureSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDefaultCheckChanged (
                this,
                buttonView,
                isChecked
            )
        }


    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty results array, as when the request is interrupted, is ignored.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                permissionRequestCode -> {
                    // Only the first entry, the read-storage result, is checked before retrying
                    // the save.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (type.contains("estimate")) {
                            saveEstimateSignature()
                        } else {
                            saveInvoiceSignature()
                        }
                    }
                }
            }
        }

    }


}
