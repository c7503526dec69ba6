/*
 * Edits one client record and returns it to the calling screen as a "client" extra. The form is
 * bound to a single ClientModel instance, which is created in onCreate. Intent extras, the contact
 * picker and the user's typing all write into that instance, and both save paths read from it. On
 * save, the form is validated first. A client id of 0 then goes through the view model's
 * createClient LiveData, and the server-assigned id is copied into the model before the activity
 * finishes. Any other id returns the edited model at once, with no network call.
 */
package com.galvezo.invoice.invoice.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.util.Patterns
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.ClientEditBinding
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus

class AddClient : BaseActivity<ClientEditBinding>(), ViewClickListener {

    /**
     * A value of 0 marks a new client that must be created on the server. Any value taken from the
     * "client_id" extra is treated as an existing client, but an extra that itself holds 0 is
     * still treated as new.
     */
    private var clientId: Int? = 0
    private lateinit var viewModel: InvoiceViewModel
    /**
     * Only the presence of the "isInvoice" key sets this flag. Its value is never read.
     */
    private var isInvoice = false
    /**
     * This is the same object the binding holds from onCreate onward, so the contact picker's
     * changes to it are the ones saved.
     */
    private lateinit var  client: ClientModel

    override fun getLayoutId() = R.layout.activity_add_client

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        client = ClientModel()
        // ViewModelProviders.of(this) scopes the view model to this activity, so the view model
        // outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(InvoiceViewModel::class.java)
        //set label for EditTexts
        binding!!.textView8.setText(HtmlCompat.fromHtml(getString(R.string.client_name), HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding!!.textView9.setText(HtmlCompat.fromHtml("Client Email", HtmlCompat.FROM_HTML_MODE_LEGACY))
        binding!!.textView10.setText(HtmlCompat.fromHtml(getString(R.string.office_phone), HtmlCompat.FROM_HTML_MODE_LEGACY))

        binding!!.setHandler(this)
        // The model is bound before the extras are read, so the prefill below writes into the
        // object the form displays.
        binding!!.client = client


        if (intent != null && intent.extras != null && intent.extras!!.containsKey("isInvoice")) {
            isInvoice = true
        }
        // Every string extra below is force-unwrapped. A caller that passes client_id must also
        // supply all nine string extras, or the activity throws a NullPointerException.
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("client_id")) {
            clientId = intent.extras!!.getInt("client_id")
            val clientModel: ClientModel = binding!!.client
            // The numeric id is stored as text in the model's client field, so 42 becomes "42".
            clientModel.client = (intent.extras!!.getInt("client_id").toString())
            clientModel.name = (intent.extras!!.getString("client_name")!!)
            clientModel.email = (intent.extras!!.getString("client_email")!!)
            clientModel.phone = (intent.extras!!.getString("client_phone")!!)
            clientModel.mobile = (intent.extras!!.getString("client_mobile")!!)
            clientModel.fax = (intent.extras!!.getString("client_fax")!!)
            clientModel.contact = (intent.extras!!.getString("client_contact")!!)
            clientModel.address = (intent.extras!!.getString("client_address")!!)
            clientModel.address2 = (intent.extras!!.getString("client_address2")!!)
            clientModel.address3 = (intent.extras!!.getString("client_address3")!!)
        }

        if (savedInstanceState != null) {
            savedInstanceState.clear()
        }
    }

    /**
     * This is the save path for an existing client. It returns the bound model as it stands, under
     * the same "client" key that addClient uses.
     */
    fun returnClientResult() {
        val extras = Intent()
        extras.putExtra("client", binding!!.client)
        setResult(Activity.RESULT_OK, extras)
        finish()
    }

    fun validateForm(): Boolean {
        val client = binding!!.client
        if (client.name.isNullOrEmpty()) {
            showError("Please enter client name")
            return false
        }
        if (!client.email.isNullOrEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(client.email!!).matches()) {
                showError("Please enter client valid Email")
                return false
            }
        }
        return true
    }

    /**
     * If there is no network, this returns silently without showing a spinner. Each call observes
     * a fresh LiveData from createClient, tied to this activity's lifecycle.
     */
    fun addClient() {

       if(isInvoice){
           if (!isNetworkAvailable()) {
               return
           }
           showLoading("Adding Client...")
           val clientParams: ClientModel = binding!!.client

           Log.e("TAG", "addClient: " + clientParams.address3)
           // The let blocks return the same value they are called on, so email and mobile are
           // passed unchanged, nulls included.
           viewModel.createClient(clientParams.name,
               clientParams.email.let { clientParams.email },
               clientParams.phone,
               clientParams.mobile.let { clientParams.mobile}, clientParams.fax,
               clientParams.contact, clientParams.address, clientParams.address2, clientParams.address3)
               .observe(this, object : Observer<Resource<*>?> {
                   override fun onChanged(responseResource: Resource<*>?) {
                       // The spinner is hidden only on the terminal ERROR or SUCCESS statuses. Any
                       // other status leaves it showing while the request runs.
                       if (responseResource != null && (responseResource.status === ResourceStatus.ERROR || responseResource.status === ResourceStatus.SUCCESS)) {
                           hideLoading()
                       }
                       // This asserts the resource is non-null, so a null emission throws here.
                       responseResource!!

                       if (responseResource.status == ResourceStatus.ERROR) {
                           // An ERROR resource is expected to carry a message, because it is
                           // force-unwrapped.
                           showError(responseResource.message!!)
                       }
                       if (responseResource.status === ResourceStatus.SUCCESS) {
                           // Success counts only when data is present and the message is null. A
                           // SUCCESS that carries a message leaves the form open, with the spinner
                           // hidden and no error shown.
                           if (responseResource.data != null && responseResource.message == null) {

                               Log.e("Error CheckPoint", "Client Added Successfully ")
                               Log.e("Error CP (Add Client)", responseResource.message.toString() + "")
                               Log.e("Error CP (Add Client)", responseResource.data.toString() + "")
                               // The typed fields are kept and only the server's id is copied in.
                               // The caller therefore gets the full form plus its new id.
                               val returnClientModel: ClientModel = binding!!.client
                               returnClientModel.client =
                                   (responseResource.data as ClientModel).client
                               val extras = Intent()
                               extras.putExtra("client", returnClientModel)
                               setResult(Activity.RESULT_OK, extras)
                               finish()

                           }
                       }
                   }
               })

       } else {
           // This path runs the same create-and-return steps as the isInvoice branch.
           Log.e("Error CheckPoint", "AT a Right Place ")
           if (!isNetworkAvailable()) {
               return
           }
           showLoading("Adding Client...")
           val clientParams: ClientModel = binding!!.client

           Log.e("TAG", "addClient: " + clientParams.address3)
           viewModel.createClient(clientParams.name,
               clientParams.email.let { clientParams.email },
               clientParams.phone,
               clientParams.mobile.let { clientParams.mobile}, clientParams.fax,
               clientParams.contact, clientParams.address, clientParams.address2, clientParams.address3)
               .observe(this, object : Observer<Resource<*>?> {
                   override fun onChanged(responseResource: Resource<*>?) {
                       // The loading and error rules here match the isInvoice branch: the spinner
                       // is hidden only on ERROR or SUCCESS, and ERROR shows its message.
                       if (responseResource != null && (responseResource.status === ResourceStatus.ERROR || responseResource.status === ResourceStatus.SUCCESS)) {
                           hideLoading()
                       }
                       responseResource!!
                       if (responseResource.status == ResourceStatus.ERROR) {
                           showError(responseResource.message!!)
                       }
                       if (responseResource.status === ResourceStatus.SUCCESS) {
                           // As in the branch above, only a SUCCESS with data and no message
                           // finishes the activity.
                           if (responseResource.data != null && responseResource.message == null) {

                               Log.e("Error CheckPoint", "Client Added Successfully ")
                               Log.e("Error CP (Add Client)", responseResource.message.toString() + "")
                               Log.e("Error CP (Add Client)", responseResource.data.toString() + "")
                               val extras = Intent()
                               val returnClientModel: ClientModel = binding!!.client
                               // Only the server's client id replaces the bound model's id; the
                               // other fields stay as typed.
                               returnClientModel.client =
                                   (responseResource.data as ClientModel).client
                               extras.putExtra("client", returnClientModel)
                               setResult(Activity.RESULT_OK, extras)
                               finish()

                           }
                       }
                   }
               })

       }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a RESULT_OK result with request code 1 is handled. Any other result leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Get the URI and query the content provider for the picked contact
            val contactUri = intent!!.data
            // The picked contact's URI and the returned cursor are force-unwrapped, so a result
            // with no data throws.
            val contactCursor = contentResolver.query(contactUri!!, null, null, null, null)
            if (contactCursor!!.moveToFirst()) {
                // Get the contact ID
                val id = contactCursor.getString(contactCursor
                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val hasPhone = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                // The provider reports HAS_PHONE_NUMBER as "1" when the contact has at least one
                // number. For any other value the phone lookup is skipped.
                if (hasPhone == "1") {
                    val numCursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id),
                        null)
                    // Only the first phone row is read. If the contact has several numbers, the
                    // rest are ignored.
                    numCursor!!.moveToFirst()
                    // Get the contact's phone number
                    val mobileNumber = numCursor!!.getString(numCursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // The picked number goes into mobile; the office phone field is left as it
                    // was.
                    client.mobile = mobileNumber
                    numCursor.close()
                }
                // Get the contact's name
                val name = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                // Get contact email

                val cursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID  + " = ?",
                    arrayOf(id), null)


                // Every email row overwrites the last, so the final row wins. With no email rows,
                // the email already in the form is kept.
                while (cursor!!.moveToNext()){
                    val email = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    client.email = email
                }

                cursor.close()

                // Show the picked contact in the form
                client.name = name
                // Reassigning the bound model makes the form show the fields the contact set.
                binding!!.client = client
            }
            // The contact cursor is closed whether or not it had a row. The phone and email
            // cursors are closed inside the block.
            contactCursor.close()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed() already finishes the activity by default, so the keyboard is
        // hidden on a finishing screen.
        hideKeyboard()
        finish()
    }

    override fun onClick(view: View) {
        // The keyboard is hidden before any action, including those that open another view or
        // finish.
        hideKeyboard()
        when (view.id) {
            // The top save button and the bottom add button run the same steps: validate, then
            // create on the server when the id is 0, or return locally otherwise.
            R.id.tv_save -> if (validateForm()) {
                if (clientId == 0) {
                    addClient()
                } else {
                    returnClientResult()
                }
            }
            R.id.btn_add -> if (validateForm()) {
                if (clientId == 0) {
                    addClient()
                } else {
                    returnClientResult()
                }
            }
            R.id.addmoredetail -> {
                // The extra-details panel replaces the basic card, and linearLayout9 swaps them
                // back. Both keep their bound values while hidden.
                binding!!.moredetailContainer.visibility = View.VISIBLE
                binding!!.cardView1.visibility = View.GONE
            }
            R.id.linearLayout9 -> {
                binding!!.moredetailContainer.visibility = View.GONE
                binding!!.cardView1.visibility = View.VISIBLE
            }
            // A picked contact comes back through onActivityResult, which fills name, mobile and
            // email.
            R.id.add_from_contacts -> pickContact()
            R.id.iv_back_arrow -> finish()
        }
    }
}
