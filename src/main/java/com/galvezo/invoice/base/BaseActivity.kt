package com.galvezo.invoice.base

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galvezo.invoice.R
import com.galvezo.invoice.ViewIds
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Subclasses supply the layout id. The binding and the loading dialog exist once super.onCreate
 * has run. The activity registers itself with MyApplication while it is in front, so the
 * token-expired dialog has a window.
 */
abstract class BaseActivity<B : ViewDataBinding?> : AppCompatActivity() {

    private var viewBinding: B? = null

    @Suppress("UNCHECKED_CAST")
    val binding: B
        get() = viewBinding as B

    val activityContext: Context
        get() = this

    /***
     * Loading Dialog Box
     */
    var loadingDialog: Dialog? = null
        private set

    // Request code of the storage and camera permission requests.
    val permissionRequestCode = 101

    // Where the camera writes the photo that openCamera asked for.
    private var cameraUri: Uri? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId()) as B
        // Non-cancelable, so only hideLoading() closes it.
        loadingDialog = Dialog(this)
        loadingDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog!!.setContentView(R.layout.custom_dialogue_new_design)
        loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog!!.setCancelable(false)
        MyApplication.getInstance().setActivity(this)
    }

    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().setActivity(this)
    }

    /**
     * When the dialog is already visible, only its text changes.
     */
    fun showLoading(msg: String) {
        loadingDialog!!.findViewById<TextView>(ViewIds.dialogMessage)!!.text = msg
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun hideLoading() {
        loadingDialog!!.dismiss()
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }

    fun showError(message: String) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(Color.WHITE)
        val textView = snackbar.view.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.RED)
        snackbar.show()
    }

    fun showSuccess(message: String) {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(resources.getColor(R.color.paid_green))
        val textView = snackbar.view.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    fun showMessage(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard() {
        val view: View = currentFocus ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun isValidEmail(email: String?): Boolean {
        return !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun roundOff(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    fun parseDate(dateString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(dateString)
    }

    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    // The picked contact comes back to onActivityResult with request code 1.
    fun pickContact() {
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1)
    }

    // The photo comes back to onActivityResult with request code 0, at getCameraUri().
    fun openCamera() {
        cameraUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        startActivityForResult(intent, 0)
    }

    // The picked image comes back to onActivityResult with request code 1.
    fun openGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1)
    }

    fun getCameraUri(): Uri? = cameraUri

    /**
     * The file behind a file: or media content: uri, or null when there is none.
     */
    fun getPathFromUri(uri: Uri): String? {
        if (uri.scheme == "file") {
            return uri.path
        }
        contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }

    fun resolvePath(path: String): String = path.removePrefix("file://")

    /**
     * Writes the bitmap as a PNG into the cache folder.
     */
    fun saveBitmap(bitmap: Bitmap, name: String): File {
        val file = File(cacheDir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
