/*
 * Lets the user choose a client and hands it back to the calling screen as a ClientModel under the
 * "client" extra of an OK result. onCreate wires three GenericRecylerView lists: a paged list of
 * all clients, a list of up to three frequent clients, and a search list that is built only once
 * the search field holds three or more characters. Each list is configured through a
 * RecylerBuilder holding a Retrofit call, a row layout and a backing list. The builder fields act
 * as guards so each list is set up once, and later searches just swap the call on the saved search
 * builder. A client can also come from AddClient (request code 100), opened directly or pre-filled
 * from a picked phone contact (request code 1), and the client AddClient returns is passed
 * straight on as this screen's result.
 */
package com.galvezo.invoice.invoice.activity

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ClientSearchItemBinding3
import com.galvezo.invoice.binding.DashboardBinding2
import com.galvezo.invoice.invoice.model.ClientModel
import com.galvezo.invoice.invoice.model.InvoiceModel
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ClientMainModel
import com.galvezo.invoice.main.model.ClientSearchModel
import com.galvezo.invoice.viewmodel.InvoiceViewModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.adapters.GenericAdapter
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import com.weltatra.genericrecycler.view.GenericRecylerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Implements ViewClickListener so that onClick receives the clicks of the views whose ids it
 * checks, once onCreate passes this activity to the binding as presenter.
 */
class ClientNewDesign : BaseActivity<DashboardBinding2>(), ViewClickListener{

    /**
     * Backing list handed to the all-clients builder. The builder fields stay null until their
     * list is first set up, which is what stops loadClients and loadRecentClients from wiring a
     * list twice.
     */
    private var clientList: MutableList<ClientSearchModel> = mutableListOf()
    private var clientsBuilder: RecylerBuilder<ClientMainModel>? = null

    private var searchList: MutableList<ClientSearchModel> = mutableListOf()
    /**
     * Stays null until the first search of three or more characters. onTextChanged checks it to
     * choose between a full searchClients setup and swapping the call on this saved builder.
     */
    private var searchBuilder: RecylerBuilder<List<ClientSearchModel>>? = null

    private var recentClientList: MutableList<ClientSearchModel> = mutableListOf()
    private var recentClientsBuilder: RecylerBuilder<ClientMainModel>? = null

    /**
     * Created empty in onCreate and filled in by the contact-import branch of onActivityResult,
     * which force-unwraps it.
     */
    private var currentClient: ClientModel? = null
    /**
     * Replaced in onCreate by the invoice from PrefKeys; in this class it is read only by
     * getInvoice and log lines.
     */
    private  var invoice:InvoiceModel=InvoiceModel()

    /**
     * Builds and attaches the all-clients list once. The first request is page "0" with a page
     * size of "10", later pages come through the pagination listener, and onSuccess stores the
     * server's page count and shows or hides the first card. Without a network only an error
     * message is shown, and nothing here retries later.
     */
    fun loadClients(){
        if (!isNetworkAvailable()) {
            showError("Please Check Your Internet Connection")
        } else {
            if (clientsBuilder == null) {

                val clientListRequestBuilder: RecylerBuilder.Builder<ClientMainModel> =
                    RecylerBuilder.Builder(this)
                clientListRequestBuilder.setOffline(false)
                val call: Call<ClientMainModel> = MyApplication.getInstance().createApiService()!!.getClientsPage("0", "10", "undefined", "undefined")
                clientListRequestBuilder.setCall(call)
                clientListRequestBuilder.setLayout(R.layout.client_list_item2)
                clientListRequestBuilder.setList(clientList)
                clientListRequestBuilder.setContext(this)
                clientListRequestBuilder.setPaginationEnabled(true)
                // loads the next page until the last one is reached, then resets the list
                clientListRequestBuilder.setPaginationListener{pageNumber ->
                    Log.e("jj", pageNumber.toString() + "And " + binding!!.mFirstList.totalPages)
                    // totalPages holds the page count from the last response. Any pageNumber other than
                    // that count fetches another page; e.g. with pages = 3, page 3 takes the else
                    // branch. A count of 0 (no response yet, or none reported) also takes the else
                    // branch.
                    if (pageNumber != binding!!.mFirstList.totalPages && binding!!.mFirstList.totalPages != 0) {
                        // Requests page pageNumber with the same size and other arguments as the
                        // first call; loadMore runs it against the list that was already set up.
                        val call: Call<ClientMainModel> = MyApplication.getInstance().createApiService()!!.getClientsPage(
                            pageNumber.toString(),
                            "10",
                            "undefined",
                            "undefined"
                        )

                        binding!!.mFirstList.loadMore(call)
                    } else {
                        // Reached on the last page or when the page count is 0: hides the loader,
                        // marks the list as at its last page, clears the loading flag and redraws
                        // the adapter.
                        binding!!.mFirstList.hideLoader()
                        binding!!.mFirstList.lastPage=true
                        binding!!.mFirstList.loadingMore=false
                        binding!!.mFirstList.adapter!!.notifyDataSetChanged()
                    }

                }
                clientListRequestBuilder.setResultCallback(object : ResultCallback<ClientMainModel> {

                    // response and its responseCode are force-unwrapped, so a null in either throws
                    // here. Only a responseCode containing "401" opens the token-expired dialog; any other failure
                    // is just logged.
                    override fun onError(response: Resource<ClientMainModel>?) {
                        Log.e("Failed Response", "Local Capture --> $response")
                        val responseCode = response!!.responseCode!!
                        if (responseCode.contains("401")) {
                            MyApplication.getInstance().showTokenExpiredDialog()
                        }
                    }

                    override fun onSuccess(clientMainModel: ClientMainModel) {

                        // Stored before the empty check, so the pagination listener compares
                        // against this response's page count even when the page has no rows.
                        binding!!.mFirstList.totalPages=clientMainModel.pages

                        // An empty page hides the whole first card instead of showing an empty
                        // list; e.g. a response with 0 rows sets it GONE. data is force-unwrapped,
                        // so a null data field throws here.
                        if(clientMainModel!!.data!!.size>0){

                            binding!!.mFirstCard.visibility=View.VISIBLE
                            binding!!.mFirstList.addItems(clientMainModel.data)
                            binding!!.notifyChange()
                        }else{
                            binding!!.mFirstCard.visibility=View.GONE
                            binding!!.notifyChange()
                        }

                    }


                })
                // The build() result is cast to the list's type and kept, so the null check above
                // skips this whole setup on later calls.
                clientsBuilder = clientListRequestBuilder.build() as RecylerBuilder<ClientMainModel>
                binding!!.mFirstList.setup(clientsBuilder!!)
                binding!!.mFirstList.setDataListner(object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding3> {

                    override fun onBind(
                        t: Any?,
                        position: Int,
                        binding: ViewDataBinding?
                    ) {

                        // Converts the row model into a ClientModel (id 0, client_id as text,
                        // name, contact and address fields copied), returns it to the caller under
                        // "client" with RESULT_OK and closes the screen. The other two lists
                        // repeat this same conversion.
                        val model :ClientSearchModel = t as ClientSearchModel
                        val clientModel = ClientModel(0,model.client_id.toString(),model.client_name,
                            model.client_email,model.client_phone, model.client_mobile,model.client_fax,
                            model.client_contact,model.client_address,model.client_address2,model.client_address3)
                        val intent: Intent = Intent()
                        intent.putExtra("client",clientModel)
                        Log.i("TAG", "onItemClick: $clientModel    $t")
                        setResult(RESULT_OK,intent)
                        finish()

                    }

                    override fun filter(
                        query: String?,
                        items: List<ClientSearchModel>?
                    ): List<ClientSearchModel> {
                        return ArrayList()
                    }

                    override fun onBindViewHolder(
                        clientModel: ClientSearchModel?,
                        position: Int,
                        binding2: ClientSearchItemBinding3?,
                        holder: GenericAdapter<*, *>.ViewHolder?
                    ) {
                        // Sets the row's model variable on its ClientSearchItemBinding3 so the
                        // bound client_list_item2 views show that client.
                        binding2!!.setModel(clientModel)
                    }

                })

            }
        }
    }

    /**
     * Sets up the frequent-clients list once, from a single request for page "0" of size "10"; its
     * onSuccess shows at most three rows in the second card.
     */
    fun loadRecentClients() {
        if (!isNetworkAvailable()) {
            showError("Please Check Your Internet Connection")
        } else {
            if (recentClientsBuilder == null) {
                val clientListRequestBuilder: RecylerBuilder.Builder<ClientMainModel> =
                    RecylerBuilder.Builder(this)
                clientListRequestBuilder.setOffline(false)
                val call: Call<ClientMainModel> = MyApplication.getInstance().createApiService()!!.getFrequentClientsPage("0", "10", "undefined", "undefined")
                clientListRequestBuilder.setCall(call)
                clientListRequestBuilder.setLayout(R.layout.client_list_item2)
                clientListRequestBuilder.setList(recentClientList)
                clientListRequestBuilder.setContext(this)
                // Pagination is off, and no pagination listener is set for this list.
                clientListRequestBuilder.setPaginationEnabled(false)
                clientListRequestBuilder.setResultCallback(object : ResultCallback<ClientMainModel> {

                    override fun onError(response: Resource<ClientMainModel>?) {
                        Log.e("Failed Response", "Local Capture --> $response")
                        val responseCode = response!!.responseCode!!
                        if (responseCode.contains("401")) {
                            MyApplication.getInstance().showTokenExpiredDialog()
                        }
                    }

                    override fun onSuccess(clientMainModel: ClientMainModel) {
                        Log.i("TAG", "OnResponse: 44444sfdajfkakjjjjjjjjjjjjjjjjjj$clientMainModel")
                        // Stored as for the first list, though no pagination listener here reads
                        // it.
                        binding!!.mSecondList.totalPages=clientMainModel.pages
                        // at most three recent clients are shown
                        if (clientMainModel!!.data!!.size>2) {
                            // With 5 recent clients, subList(0, 3) keeps the first three; with
                            // exactly 3 the cut keeps all of them. Any non-empty result also makes
                            // the first card visible.
                            clientMainModel.data = clientMainModel!!.data!!.subList(0,3)
                            binding!!.mFirstCard.visibility=View.VISIBLE
                            binding!!.mSecondCard.visibility=View.VISIBLE
                            binding!!.mSecondList.addItems(clientMainModel.data)

                        }  else if (clientMainModel!!.data!!.size>0) {
                            // One or two clients are shown unchanged.
                            binding!!.mFirstCard.visibility=View.VISIBLE
                            binding!!.mSecondCard.visibility=View.VISIBLE
                            binding!!.mSecondList.addItems(clientMainModel.data)

                        }else{
                            // An empty result hides only the second card; the first card keeps
                            // whatever visibility it already had.
                            binding!!.mSecondCard.visibility=View.GONE
                        }
                        binding!!.notifyChange()
                    }


                })
                recentClientsBuilder = clientListRequestBuilder.build() as RecylerBuilder<ClientMainModel>
                binding!!.mSecondList.setup(recentClientsBuilder!!)
                // Tells RecyclerView that item changes don't change the list view's own size, so
                // it can skip re-measuring itself when rows change.
                binding!!.mSecondList.setHasFixedSize(true)
                binding!!.mSecondList.setDataListner(object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding3> {
                    override fun onBind(
                        t: Any?,
                        position: Int,
                        binding: ViewDataBinding?
                    ) {
                        val model:ClientSearchModel=t as ClientSearchModel
                        val clientModel = ClientModel(0,model.client_id.toString(),model.client_name,
                            model.client_email,model.client_phone, model.client_mobile,model.client_fax,
                            model.client_contact,model.client_address,model.client_address2,model.client_address3)
                        val intent: Intent = Intent()
                        intent.putExtra("client",clientModel)
                        Log.i("TAG", "onItemClick: $clientModel    $t")
                        setResult(RESULT_OK,intent)
                        finish()
                        // finish() only asks for the screen to close, so this log still runs
                        // afterwards.
                        Log.i("TAG", "onItemClick: $model    ")
                    }

                    override fun filter(
                        query: String?,
                        items: List<ClientSearchModel>?
                    ): List<ClientSearchModel> {
                        return ArrayList()
                    }


                    override fun onBindViewHolder(
                        clientModel: ClientSearchModel?,
                        position: Int,
                        binding2: ClientSearchItemBinding3?,
                        holder: GenericAdapter<*, *>.ViewHolder?
                    ) {
                        binding2!!.setModel(clientModel)
                    }

                })

            }
        }
    }



    /**
     * Builds the search list's builder around a searchClients call for the given text, attaches it
     * to the third list and stores it in searchBuilder. onTextChanged calls this only while
     * searchBuilder is null; after that it reuses the stored builder with a new call.
     */
    fun searchClients(search: String) {

            val clientListRequestBuilder: RecylerBuilder.Builder<List<ClientSearchModel>> =
                RecylerBuilder.Builder(this)
            clientListRequestBuilder.setOffline(false)
            val call: Call<List<ClientSearchModel>> = MyApplication.getInstance().createApiService()!!.searchClients(search)
            clientListRequestBuilder.setCall(call)
            clientListRequestBuilder.setLayout(R.layout.client_list_item2)
            clientListRequestBuilder.setList(searchList)
            clientListRequestBuilder.setContext(this)
            clientListRequestBuilder.setPaginationEnabled(false)
            clientListRequestBuilder.setResultCallback(object : ResultCallback<List<ClientSearchModel>> {

                override fun onSuccess(clientMainModel: List<ClientSearchModel>) {
                    // An empty result makes this callback add nothing to the third list.
                    if(clientMainModel.size>0){
                        binding!!.mThirdList.addItems(clientMainModel)
                    }

                }

                override fun onError(response: Resource<List<ClientSearchModel>>?) {
                    Log.e("Failed Response111", "Local Capture --> $response")
                    // A failed search makes the third layout visible before the 401 check. As in
                    // the other lists, response and responseCode are force-unwrapped.
                    binding!!.mThirdLayout.visibility = View.VISIBLE
                    val responseCode = response!!.responseCode!!
                    if (responseCode.contains("401")) {
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }
                }


            })
            // Saving the builder is what sends later text changes down the reuse path in
            // onTextChanged.
            searchBuilder = clientListRequestBuilder.build() as RecylerBuilder<List<ClientSearchModel>>



            binding!!.mThirdList.setup(searchBuilder!!)
            binding!!.mThirdList.setDataListner(object : GenericRecylerView.DataListener<ClientSearchModel, ClientSearchItemBinding3> {
                override fun onBind(
                    t: Any?,
                    position: Int,
                    binding: ViewDataBinding?
                ) {

                    val model :ClientSearchModel = t as ClientSearchModel
                    val clientModel = ClientModel(0,model.client_id.toString(),model.client_name,
                        model.client_email,model.client_phone, model.client_mobile,model.client_fax,
                        model.client_contact,model.client_address,model.client_address2,model.client_address3)
                    Log.i("TAG", "onItemClick: ${getInvoice().invoice_id}")
                    val intent: Intent = Intent()
                    intent.putExtra("client",clientModel)
                    Log.i("TAG", "onItemClick: ${getInvoice().invoice_id}")
                    setResult(RESULT_OK,intent)
                    finish()

                }


                override fun filter(
                    query: String?,
                    items: MutableList<ClientSearchModel>?
                ): MutableList<ClientSearchModel> {
                    return ArrayList()
                }

                override fun onBindViewHolder(
                    clientModel: ClientSearchModel?,
                    position: Int,
                    binding2: ClientSearchItemBinding3?,
                    holder: GenericAdapter<*, *>.ViewHolder?
                ) {
                    binding2!!.setModel(clientModel)
                }
            })
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_client_new_design
    }

    /**
     * super.onCreate runs first, because every later line force-unwraps binding. currentClient is
     * created before any contact import can fill it. Both network lists start loading straight
     * away, and search handling is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Gives the layout this activity, a ViewClickListener, as its presenter.
        binding!!.setPresenter(this)

        currentClient = ClientModel()

        val viewModel = ViewModelProviders.of(this).get(
            InvoiceViewModel::class.java
        )

        intent?.extras?.let { type ->
            if (type.containsKey("type")) {
                val typeCopy = type.getString("type")
            }

        }

        // Overwrites the default InvoiceModel; the value is read only through getInvoice and log
        // lines.
        invoice = PrefKeys.getInvoice()

        loadClients()

        loadRecentClients()

        setupSearchHandling()
        savedInstanceState?.clear();
    }


    /**
     * Used from the search list's row handler, only for logging.
     */
    fun getInvoice(): InvoiceModel {
        return invoice;
    }

    /**
     * Read by onTextChanged to decide between first setup and reuse of the search list.
     */
    fun getSearchBuilder(): RecylerBuilder<List<ClientSearchModel>>? {
        return searchBuilder;
    }

    /**
     * Attaches one TextWatcher to the search field. An emptied field restores the default cards,
     * and onTextChanged switches between the default cards and the search footer by text length
     * and runs the search.
     */
    fun setupSearchHandling(){

        binding!!.mSearchInput.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                Log.e("TAG", "afterTextChanged: textfield is changing")
                // A null or empty field hides the search footer and shows both default cards
                // again; e.g. deleting the last character lands here.
                if(s==null || s.length==0){
                    GlobalScope.launch(Dispatchers.Main) {
                        binding!!.mFooterLayout.visibility =View.GONE
                        binding!!.mFirstCard.visibility = View.VISIBLE
                        binding!!.mSecondCard.visibility = View.VISIBLE
                    }
                }

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Each change starts a new GlobalScope coroutine on Main, and every view change and
                // request setup runs on Main, because Android views may only be touched
                // on the main thread. Typing "abcd" sends two requests, for "abc" and for "abcd".
                GlobalScope.launch(Dispatchers.Main) {
                    // searching starts from three characters
                    if(s.toString().length<3){
                        // For text such as "ab", the default cards come back and the coroutine
                        // returns before any request is made.
                        withContext(Dispatchers.Main) {
                            binding!!.mFooterLayout.visibility =View.GONE
                            binding!!.mFirstCard.visibility = View.VISIBLE
                            binding!!.mSecondCard.visibility = View.VISIBLE
                        }
                        return@launch
                    }else{
                        withContext(Dispatchers.Main) {
                            // From three characters on, the two default cards are hidden and the
                            // search footer is shown before the request starts.
                            binding!!.mFooterLayout.visibility =View.VISIBLE
                            binding!!.mFirstCard.visibility = View.GONE
                            binding!!.mSecondCard.visibility = View.GONE
                        }
                    }
                    // The first change with three or more characters sets up the search list
                    // through searchClients; every later one takes the else branch.
                    if (getSearchBuilder() == null) {
                        withContext(Dispatchers.Main) {
                            searchClients(s.toString())
                        }

                    } else {
                        withContext(Dispatchers.Main) {
                            // Reuses the saved builder: the new searchClients call replaces the
                            // old one on it, and fetchData runs it on the third list, so the
                            // callbacks set in searchClients stay in use.
                            val search: Call<List<ClientSearchModel>> = MyApplication.getInstance().createApiService()!!.searchClients(s.toString())
                            getSearchBuilder()!!.setCall(search)
                            binding!!.mThirdList.fetchData(getSearchBuilder())
                        }

                    }
                }



            }
        })
    }
    /**
     * Acts only on RESULT_OK and handles two request codes. Code 1 turns a picked phone contact
     * into a pre-filled AddClient screen, and code 100 takes the client AddClient returns and
     * passes it on as this screen's result. Any other result code is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // contact picked from the address book
                1 -> {
                    // data, its Uri and the query cursor are force-unwrapped. The contact row is
                    // read only if moveToFirst finds one, and cursor1 is closed in either case.
                    val uri = data!!.data!!
                    val cursor1 = contentResolver.query(uri, null, null, null, null)!!
                    if (cursor1.moveToFirst()) {
                        val contactId =
                            cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                        val pho = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                        // HAS_PHONE_NUMBER is read as text, and only "1" starts the phone lookup.
                        // That lookup takes the first phone row for this contact id as the mobile
                        // number.
                        if (pho == "1") {
                            val phoneCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId),
                                null
                            )!!
                            phoneCursor.moveToFirst()
                            val abc = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            currentClient!!.mobile = abc
                            phoneCursor.close()
                        }
                        val name =
                            cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))

                        // get email
                        val cursorEmail = contentResolver.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            arrayOf(contactId),
                            null
                        )
                        // Each email row overwrites the one before, so with two addresses the last
                        // row read wins; with none, email keeps its previous value.
                        while (cursorEmail!!.moveToNext()) {
                            val data = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))
                            currentClient!!.email = data
                        }
                        cursorEmail.close()
                        currentClient!!.name = name
                        // Only name, mobile and email come from the contact; the other extras are
                        // whatever currentClient already holds. AddClient's answer comes back
                        // under request code 100.
                        val intent = Intent(this, AddClient::class.java)
                        intent.putExtra("client_id", currentClient!!.id)
                        intent.putExtra("client_name", currentClient!!.name)
                        intent.putExtra("client_email", currentClient!!.email)
                        intent.putExtra("isInvoice", "true")
                        intent.putExtra("client_phone", currentClient!!.phone)
                        intent.putExtra("client_mobile", currentClient!!.mobile)
                        intent.putExtra("client_fax", currentClient!!.fax)
                        intent.putExtra("client_contact", currentClient!!.contact)
                        intent.putExtra("client_address", currentClient!!.address)
                        intent.putExtra("isInvoice", "false")
                        intent.putExtra("client_address2", currentClient!!.address2)
                        intent.putExtra("client_address3", currentClient!!.address3)
                        startActivityForResult(intent, 100)
                    }
                    cursor1.close()
                }

                100 -> {
                    // Only a result whose extras hold "client" is forwarded; otherwise the extras
                    // are logged and this screen stays open.
                    if (data!!.getExtras() != null && data.getExtras()!!.containsKey("client")) {
                        Log.i("TAG", "onItemClick: data  " + data!!.getExtras()!!.getParcelable("client"))
                        val clientModel:ClientModel= data.getExtras()!!.getParcelable("client")!!

                        // Puts the client on the intent that started this activity and returns
                        // that intent as the result, so the caller receives the client AddClient
                        // produced just as if it had been picked from a list.
                        intent.putExtra("client",clientModel)
                        Log.i("TAG", "onItemClick: $invoice")
                        setResult(RESULT_OK,intent)
                        finish()

                    } else {
                        Log.i("TAG", "onItemClick: data else  " + data!!.getExtras())
                    }
                }
            }
        } else {
            Log.i("TAG", "onActivityResult: not result ok")
        }
    }

    /**
     * Dispatches clicks by view id: back, add client (AddClient with request code 100, so its
     * result goes through onActivityResult), or contact import. Any other id falls into the empty
     * else and does nothing.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.iv_back_arrow -> {
                onBackPressed()
            }
            R.id.linearLayout3 -> {
                Log.e("TAG", "onClick: clicked on add client")

                val intent = Intent(this, AddClient::class.java)
                intent.putExtra("isInvoice", "false")
                startActivityForResult(intent, 100)
            }
            R.id.linearLayout4 -> {
                Log.e("TAG", "onClick: clicked on import contacts")
               pickContact()
            }
            else -> {

            }
        }
    }

}
