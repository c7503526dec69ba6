/*
 * Provides a base for data-bound fragments. onCreateView inflates the binding from the subclass's
 * getLayoutId(), builds one non-cancelable loading dialog, and only then calls setupViews, so
 * subclasses may use binding and showDialog from setupViews onward. The dialog is shown,
 * relabelled and hidden through showDialog, setDialogMessage and dismissDialog, and onDestroyView
 * dismisses it along with the view. Shared helpers cover connectivity checks, UTC date parsing,
 * and red-on-white or white-on-green snackbars, which attach to the activity's content view and so
 * need the fragment attached.
 */
package com.galvezo.invoice.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.galvezo.invoice.R
import com.galvezo.invoice.ViewIds
import com.galvezo.invoice.listener.LoadingDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

abstract class BaseFragment<DB : ViewDataBinding?> : Fragment(), LifecycleOwner {


    /**
     * Null until onCreateView runs, so a subclass that reads it earlier gets null.
     */
    var binding:  DB? = null

    /***
     * Loading Dialog Box
     */
    private var dialog: Dialog? = null

    abstract fun getLayoutId(): Int
    abstract fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        LoadingDialog(activity)
        // The dialog must exist before setupViews runs, because every dialog helper dereferences
        // it with !! and throws if called before this point.
        dialog = Dialog(requireContext())
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.custom_dialogue_new_design)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        setupViews(inflater, savedInstanceState)
        // Each fragment that creates its view replaces the application's stored owner, so the
        // application holds the most recently created fragment.
        MyApplication.getInstance().setLifecycleOwner(this)
        return binding!!.root

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    fun setDialogMessage(msg: String) {
        // This relies on the dialog layout containing a TextView with this id; if it is absent,
        // the !! throws.
        dialog!!.findViewById<TextView>(ViewIds.dialogMessage)!!.text = msg
    }

    /**
     * The trailing 'Z' marks UTC, so the string is read in UTC. A mismatch throws ParseException
     * rather than returning null.
     */
    fun parseDate(dateString: String): Date? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.parse(dateString)
    }

    /**
     * This uses the device's default time zone, unlike parseDate, so a time parsed near midnight
     * UTC can print as the neighbouring day.
     */
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    open fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager = requireActivity().getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Only a network reported as connected counts here, whereas hasInternetOrNotify also
        // accepts one that is still connecting.
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }

    fun showDialog(msg: String) {
        // A second call while the dialog is visible only swaps its text, so overlapping loads
        // share one dialog and a single dismissDialog hides it for all of them.
        if (dialog!!.isShowing) {
            setDialogMessage(msg)
        } else {
            dialog!!.findViewById<TextView>(ViewIds.dialogMessage)!!.text = msg
            dialog!!.setCancelable(false) // Back press does not dismiss the dialog
            dialog!!.show()
        }
    }

    fun dismissDialog() {
        dialog!!.dismiss()
    }

    override fun onDestroyView() {
        // This is dismissed here so the dialog window does not outlive the view it was shown for.
        dialog?.dismiss()
        super.onDestroyView()
    }

    // Subclasses that cache views clear them here.
    open fun clearViewCache() {}

    fun hasInternetOrNotify(): Boolean {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo

        // A missing network, or one neither connected nor connecting, shows the check_internet
        // message and returns false, so callers can return early without showing a message of
        // their own.
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting) {
            showErrorSnackbar(getString(R.string.check_internet))
            return false
        }
        return true
    }

    fun showErrorSnackbar(message: String) {
        val snackbar = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),  // Access activity's root view
            message,
            Snackbar.LENGTH_LONG
        )

        snackbar.setAction("Action",null)
        snackbar.setActionTextColor(Color.RED)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.WHITE)

        // Customize text color
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.RED)
        textView.setTextSize(15f) // Set custom text size

        snackbar.show()
    }

    fun showSuccessSnackbar(message: String) {
        val snackbar = Snackbar.make(
            requireActivity().findViewById(android.R.id.content),  // Access activity's root view
            message,
            Snackbar.LENGTH_LONG
        )

        snackbar.setAction("Action",null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(resources.getColor(R.color.paid_green)) // Set custom background

        // Customize text color
        val textView = snackbarView.findViewById(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(15f) // Set custom text size

        snackbar.show()
    }


}
