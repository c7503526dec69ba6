/*
 * The activity shows three subscription plans read from Google Play Billing, marks the plan the
 * server says the user already has, and starts the Play purchase flow. Two sources feed it.
 * loadSubscriptions asks SettingsViewModel for the current purchase and sets currentPlan and
 * selectedSku. initBilling queries Play, and onSkuDetailsResponse fills subscriptions. Both paths
 * meet in applySelection, which sorts the plans, picks the row for selectedSku and builds the
 * adapter only once exactly three plans exist. A purchase goes from onClick to launchBillingFlow
 * to onPurchasesUpdated, which acknowledges it, sends it to the server and then reloads the
 * current plan.
 */
package com.galvezo.invoice.setting.activity

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvezo.invoice.R
import com.galvezo.invoice.ViewIds
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.binding.AbstractSubscriptionBinding
import com.galvezo.invoice.binding.DashboardBinding3
import com.galvezo.invoice.listener.PreferenceCache
import com.galvezo.invoice.listener.PrefKeys
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.presentation.viewmodel.SettingsViewModel
import com.galvezo.invoice.registration.activity.UserSignupActivity
import com.galvezo.invoice.result.Resource
import com.galvezo.invoice.result.ResourceStatus
import com.galvezo.invoice.setting.model.InAppPurchaseModel
import com.galvezo.invoice.setting.model.PaymentSubscriptionModel
import com.galvezo.invoice.setting.model.SubscriptionListDataModel
import com.weltatra.genericrecycler.adapters.GenericAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class Subscription : BaseActivity<DashboardBinding3>(), ViewClickListener, SkuDetailsResponseListener,
    PurchasesUpdatedListener {


    /**
     * Created in onCreate; supplies the LiveData for the server's current purchase and for
     * submitting new purchases.
     */
    private var viewModel: SettingsViewModel? = null
    /**
     * Position in the price-sorted subscriptions list that is highlighted and bought on pay_now;
     * it starts at 0, which after sorting is the highest-priced plan.
     */
    var selectedIndex = 0
    private var bottomSheet: BottomSheetDialog? = null
    private var dialog: Dialog? = null
    /**
     * Set when the server reports a lifetime plan; bindItem then disables the containers of every
     * recurring plan row.
     */
    var lifetimePurchased = false
    lateinit var subscriptionAdapter:
            GenericAdapter<SubscriptionListDataModel, AbstractSubscriptionBinding>
    /**
     * Counts failed loads; after the first failure, further failures also show a toast and hide
     * the list.
     */
    var retryCount = 0
    /**
     * Collects every SkuDetails received; it is never cleared, so repeated responses accumulate
     * here.
     */
    private val skuDetailsList: MutableList<SkuDetails> = mutableListOf()

    /**
     * Holds the server's product id for the user's plan; while it still equals "mySku",
     * applySelection skips matching and keeps the default row.
     */
    private var selectedSku = "mySku"

    /**
     * One of weekly, monthly, yearly, lifetime or free, taken from the server product id.
     */
    var currentPlan: String = ""
    /**
     * Plans built from Play SKU details with lifetime titles left out; the polling coroutine,
     * applySelection and setupRecyclerView all wait for exactly three entries.
     */
    var subscriptions: MutableList<SubscriptionListDataModel> = mutableListOf()

    /**
     * Makes only the first call show the loading indicator, so retries and reloads after a
     * purchase run without it.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The provider ties the view model to this activity, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(SettingsViewModel::class.java)
        // Makes this activity the presenter, so clickable views in the layout reach onClick.
        binding!!.setPresenter(this)
        displaySubscription()
        if (savedInstanceState != null)
            savedInstanceState.clear()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_subscription
    }


    // Loads the current plan first, then connects to billing once that job has finished.
    private fun displaySubscription() {

        // runBlocking blocks the main thread until its child coroutines finish, and withTimeout
        // cancels them after 10000 ms. loadSubscriptions only registers an observer and returns,
        // so the launched Job has already completed when runBlocking hands it back, and the join
        // on the next block returns at once.
        val fetchDetailJob = runBlocking {
            withTimeout(10000) {
                launch {
                    loadSubscriptions()
                }
            }
        }

        // Billing is set up only after the server request is registered and only when the network
        // is up; the Play answer arrives later in onSkuDetailsResponse.
        runBlocking {
            withTimeout(10000) {
                fetchDetailJob.join()
                launch {
                    if (isNetworkAvailable()) {
                        initBilling()
                    }
                }
            }
        }

    }


    /**
     * Opens the Play Store subscriptions page for the current product id and this package; if
     * nothing can handle ACTION_VIEW, it shows a toast.
     */
    private fun openSubscriptionManagement() {

        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=$selectedSku&package=$packageName"
            )
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "Cant open the browser",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }

    }


    /**
     * Product ids asked from Play, added in initBilling before each query.
     */
    val skuIds: MutableList<String> = mutableListOf()
    /**
     * Reads the user's current purchase from the server and updates the header text and the action
     * button. When a plan is active, it waits for the Play plans and then selects the matching
     * row. With no network, it hides the list and shows the retry image.
     */
    fun loadSubscriptions() {
        if (isNetworkAvailable()) {
            if (firstLoad) {
                showLoading("Loading...")
                firstLoad = false
            }

            // Each call adds a new observer to the returned LiveData, bound to this activity's
            // lifecycle.
            viewModel!!.fetchSubscription().observe(this, object : Observer<Resource<*>?> {
                override fun onChanged(data: Resource<*>?) {

                    // The spinner is hidden only on a final SUCCESS or ERROR; other statuses leave
                    // it showing.
                    if (data != null && (data.status == ResourceStatus.SUCCESS || data.status == ResourceStatus.ERROR)) {
                        hideLoading()
                    }

                    // On the first error, retryCount goes to 1 and the request runs again. Later
                    // errors show a toast, switch to the retry view and request again. Each error
                    // also shows the server message.
                    if (data!!.status == ResourceStatus.ERROR) {

                        if (retryCount == 0) {
                            retryCount++
                            loadSubscriptions()
                        } else {
                            showToast("Failed to Load Subscriptions")
                            updateViewState(false)
                            loadSubscriptions()
                        }

                        showToast(data.message!!)
                    }

                    if (data.status == ResourceStatus.SUCCESS) {


                        data.data?.let {

                            // The success payload is assumed to be a PaymentSubscriptionModel; any
                            // other type would throw here.
                            val model = data.data as PaymentSubscriptionModel

                            if (model.purchaseState) {

                                val stripePayment = model.paymentMethod.contains(
                                    "stripe"
                                )

                                // Substrings are checked in order, so an id containing "1premium"
                                // maps to yearly. An active purchase whose id matches none of the
                                // substrings is shown as free.
                                currentPlan = if (model.productId.contains(
                                        "1basic"
                                    )
                                ) {
                                    "monthly"
                                } else if (model.productId.contains(
                                        "1premium"
                                    )
                                ) {
                                    "yearly"
                                } else if (model.productId.contains(
                                        "1weekly"
                                    )
                                ) {
                                    "weekly"
                                } else if (model.productId.contains(
                                        "lifetime"
                                    )
                                ) {

                                    "lifetime"
                                } else {
                                    "free"
                                }

                                binding!!.valueText.text =
                                    "Your are currently using our $currentPlan plan"

                                // Kept so applySelection can find the matching row by SKU.
                                selectedSku = model.productId



                                // The Play plans arrive from a separate callback, so this
                                // coroutine polls every 100 ms on the Default dispatcher until
                                // three exist. It then switches to Main, because applySelection
                                // touches views.
                                GlobalScope.launch(
                                    Dispatchers.Default
                                ) {
                                    while (subscriptions.size != 3) {
                                        Log.e("Wait Status", " Waiting .......")
                                        delay(100)
                                    }
                                    Log.e("Wait Status", " Finished")
                                    withContext(Dispatchers.Main) {
                                        applySelection()
                                    }

                                }

                                binding!!.actionButton.text =
                                    "Select & Continue"
                            } else {
                                currentPlan = "free"
                                binding!!.valueText.text = "Your are currently using our free plan"

                            }

                            // A lifetime plan hides the action button and sets the flag that
                            // bindItem reads; every other plan shows the button.
                            if (currentPlan == "lifetime") {
                                binding!!.actionButton.visibility =
                                    View.GONE
                                lifetimePurchased = true
                            } else {
                                binding!!.actionButton.visibility =
                                    View.VISIBLE
                            }

                            if (currentPlan == "free")
                                binding!!.actionButton.visibility =
                                    View.VISIBLE

                            if (currentPlan == "yearly") {
                            }
                            if (currentPlan == "monthly" || currentPlan == "yearly" || currentPlan == "weekly")
                                binding!!.actionButton.visibility =
                                    View.VISIBLE
                        }
                    }
                }
            })
        } else {

            updateViewState(false)
        }
    }

    /**
     * Guest users get this dialog, which cannot be cancelled and offers only dismiss or sign up.
     */
    fun showCustomDialog() {
        dialog = Dialog(activityContext!!)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.custom_dailogue_rounded)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog!!.findViewById<LinearLayout>(ViewIds.dismissButton).setOnClickListener {

            dismissDialog(it)

        }

        dialog!!.findViewById<LinearLayout>(ViewIds.signUpButton).setOnClickListener {

            openSignUp(it)

        }

        dialog!!.setCancelable(false)

        dialog!!.show()
    }

    private fun dismissDialog(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Passes the stored access token as "token" and clears the task, so the sign-up screen becomes
     * the only activity; this activity then finishes.
     */
    private fun openSignUp(view: View) {

        val intent = Intent(this, UserSignupActivity::class.java)
        intent.putExtra("token", PreferenceCache.helper.getString(
            this,
            PrefKeys.accessTokenKey
        ))
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }


    /**
     * Adds the three plan ids and builds a client that reports purchases to this activity; the
     * library requires enablePendingPurchases before build. Only an OK setup result leads to the
     * SUBS query, whose answer goes to onSkuDetailsResponse.
     */
    fun initBilling() {


        skuIds.add("1basic")
        skuIds.add("1weekly")
        skuIds.add("1premium")

        billingClient = BillingClient.newBuilder(this)
            .setListener(this).enablePendingPurchases().build()
        billingClient!!.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(skuIds)
                        .setType(BillingClient.SkuType.SUBS).build()
                    billingClient!!.querySkuDetailsAsync(
                        skuDetailsParams,
                        this@Subscription::onSkuDetailsResponse
                    )
                }
            }

            override fun onBillingServiceDisconnected() {
                showToast("Disconnected")
            }
        })
    }

    /**
     * true shows the list and action button and hides the retry image (image2); false does the
     * opposite.
     */
    private fun updateViewState(state: Boolean) {
        if (state) {
            Log.e("Visisbility Status", "data--> Showing recycler view and payNow button and hiding retry button")
            binding!!.actionButton.visibility =
                View.VISIBLE
            binding!!.recyclerView.visibility =
                View.VISIBLE
            binding!!.image2.visibility = View.GONE
        } else {
            Log.e("Visisbility Status", "data--> Hidding recycler view and payNow button and Showing retry button")
            binding!!.actionButton.visibility = View.GONE
            binding!!.recyclerView.visibility = View.GONE
            binding!!.image2.visibility =
                View.VISIBLE
        }

        // Makes the binding re-evaluate all of its expressions after the visibility changes.
        binding!!.invalidateAll()
    }

    /**
     * Does nothing unless exactly three plans are given; otherwise it builds a new adapter each
     * time, attaches it and shows the list.
     */
    fun setupRecyclerView( subscriptions: List<SubscriptionListDataModel>?
    ) {
        if (subscriptions!!.size == 3) {

            subscriptionAdapter = object :
                GenericAdapter<SubscriptionListDataModel, AbstractSubscriptionBinding>(
                    this@Subscription,
                    subscriptions
                ) {
                override fun filterItems(
                    newText: String?,
                    list: List<SubscriptionListDataModel>
                ): List<SubscriptionListDataModel> {
                    TODO("Not yet implemented")
                }

                override fun bindItem(
                    item: SubscriptionListDataModel,
                    position: Int,
                    binding: AbstractSubscriptionBinding,
                    holder: GenericAdapter<SubscriptionListDataModel, AbstractSubscriptionBinding>.ViewHolder
                ) {
                    // Only the row at selectedIndex gets the selected background and checked box;
                    // every other row is drawn unselected.
                    if (position == selectedIndex) {
                        binding.container.background = ContextCompat.getDrawable(
                            activityContext!!,
                            R.drawable.sub_selected
                        )
                        binding.checkBox.background = ContextCompat.getDrawable(
                            activityContext!!,
                            R.drawable.ic_checkbox_checked
                        )
                    } else {

                        binding.container.background = ContextCompat.getDrawable(
                            activityContext!!,
                            R.drawable.sub_unselected
                        )
                        binding.checkBox.background = ContextCompat.getDrawable(
                            activityContext!!,
                            R.drawable.ic_checkboc_unchecked
                        )
                    }
                    // Tapping the checkbox moves the selection to this row and redraws the list.
                    binding.checkBox.setOnClickListener {

                        onItemChecked(
                            position,
                            this, it
                        )
                    }

                    // Once a lifetime plan is owned, recurring plan rows cannot be picked.
                    if (item.sub_type.contains("Basic") || item.sub_type.contains(
                            "Monthly"
                        ) || item.sub_type.contains("Premium") || item.sub_type.contains(
                            "Yearly"
                        ) || item.sub_type.contains("Weekly")
                    ) {

                        if (lifetimePurchased) {
                            binding.container.isEnabled = false
                        }
                    }
                    // The item is rewritten in place, so later binds still see Monthly or Yearly.
                    // Example: price_micros "9990000" gives 9.99 / 4 = 2.4975 per Week, printed as
                    // an unrounded float.
                    if (item.sub_type.contains("Basic") || item.sub_type.contains("Monthly")) {
                        item.sub_type = "Monthly"
                        binding.amountText.visibility = View.GONE
                        item.sub_subtitle =
                            "${(item.price_micros.toFloat() / 1000000) / 4} per Week"
                    } else if (item.sub_type.contains("Premium") || item.sub_type.contains("Yearly")) {

                        // Example: price_micros "59990000" gives 59.99 / 12, about 4.999 per
                        // Month.
                        item.sub_type = "Yearly"
                        binding.amountText.visibility = View.VISIBLE
                        item.sub_subtitle =
                            "${(item.price_micros.toFloat() / 1000000) / 12} per Month"
                    } else {
                        // Any other plan, such as weekly, hides its subtitle and amount.
                        binding.subtitleText.visibility = View.GONE
                        binding.amountText.visibility = View.GONE
                    }

                    binding.setModel(item)
                }

                override fun onItemClick(
                    item: SubscriptionListDataModel,
                    position: Int,
                    binding: AbstractSubscriptionBinding
                ) {
                    // Selecting a row only updates the index; a full redraw moves the highlight.
                    selectedIndex = position
                    notifyDataSetChanged()
                }

                override fun getItemLayoutId(): Int {
                    return R.layout.subscription_list_item
                }
            }

            binding!!.recyclerView.adapter =
                subscriptionAdapter
            binding!!.recyclerView.adapter!!.notifyDataSetChanged()
            updateViewState(true)
        }
    }

    /**
     * Called from both the polling coroutine and onSkuDetailsResponse, so it may run twice. It
     * sorts by price, highest first, and points selectedIndex at the row whose SKU equals
     * selectedSku. If selectedSku matches the second plan after sorting, selectedIndex becomes 1.
     */
    fun applySelection() {
        if (subscriptions.size == 3) {
            subscriptions = subscriptions.sortedWith(PriceDescendingComparator()).toMutableList()
            if (selectedSku != "mySku") {
                // If selectedSku is not among the three plans, for example a lifetime id,
                // selectedIndex keeps its earlier value.
                val selectedItem = subscriptions.firstOrNull { it.SKU == selectedSku }
                selectedItem?.let {
                    val index = subscriptions.indexOf(selectedItem)
                    selectedIndex = index
                }
            } else {
                Log.e("Selection", "Default Selection performed.....")
            }
            setupRecyclerView(subscriptions)
        } else {
            Log.e("Status", "Still grabbing the data")
        }



        // Repeats the lookup on the sorted list and redraws the adapter already attached.
        if (subscriptions.size == 3) {
            if (selectedSku != "mySku") {
                val selectedItem = subscriptions.firstOrNull { it.SKU == selectedSku }
                selectedItem?.let {
                    val index = subscriptions.indexOf(selectedItem)
                    selectedIndex = index
                }
            } else {
                Log.e("Selection", "Default Selection performed.....")
            }
            binding!!.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * On OK, rebuilds subscriptions from Play's details and calls applySelection. On any other
     * code, it retries through displaySubscription. A second failure shows a toast, shows the
     * retry view and returns without applying a selection.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (list != null) {
                    for (skuDetails in list) {

                        skuDetailsList.add(skuDetails)
                    }
                }
                // Cleared first so a repeated response does not add duplicate rows.
                subscriptions.clear()
                for (skuDetail in list!!) {

                    // Keeps the title text before the first "(", so "Premium (Invoice)" becomes
                    // "Premium " with its trailing space.
                    val skuTitle = if (skuDetail.title.contains(
                            "("
                        )
                    ) {
                        skuDetail.title
                            .split("(")[0]
                    } else {
                        skuDetail.title
                    }


                    // Lifetime titles are left out, which keeps the list at the three recurring
                    // plans.
                    if (!skuTitle.contains("Lifetime")) {
                        subscriptions.add(
                            SubscriptionListDataModel(
                                sub_type = skuTitle,
                                sub_subtitle = skuDetail.price,
                                sub_price = "  ",
                                isCheck = false,
                                price_micros = skuDetail.priceAmountMicros.toLong().toString(),
                                SKU = skuDetail.sku,
                                SkuObject = skuDetail
                            )
                        )
                    }
                }


            }
            else -> {

                if (retryCount == 0) {
                    retryCount++
                    displaySubscription()
                } else {

                    showToast("Failed to Load Subscriptions")
                    updateViewState(false)
                    displaySubscription()
                    return
                }
            }

        }
        applySelection()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {

        // Only successful updates with a purchase list are handled; cancelled or failed results do
        // nothing here.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {

            for (purchase in list) {

                // Skips the loading indicator if the activity is finishing, since a dialog cannot
                // be shown then.
                if (!(activityContext as Activity).isFinishing)
                    showLoading("Updating...")
                var model = InAppPurchaseModel()

                model.developerPayload = purchase.developerPayload
                model.orderId = purchase.orderId
                model.packageName = purchase.packageName
                model.purchaseState = purchase.purchaseState
                model.purchaseTime = purchase.purchaseTime.toString()
                model.purchaseToken = purchase.purchaseToken
                model.productId = purchase.sku

                // Google Play refunds purchases that are not acknowledged in time, so each
                // purchase is acknowledged here.
                val ackPurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient!!.acknowledgePurchase(ackPurchaseParams) {
                    onAcknowledged(it)
                }

                // The purchase is also sent to the server; on a successful response with data, the
                // current plan is reloaded, which refreshes the header and selection.
                viewModel!!.submitPurchase(model).observe(this, object : Observer<Resource<*>?> {
                    override fun onChanged(data: Resource<*>?) {

                        if (data != null && (data.status == ResourceStatus.ERROR || data.status == ResourceStatus.SUCCESS)) {
                            hideLoading()
                        }

                        if (data!!.status == ResourceStatus.ERROR) {
                        }

                        if (data.status == ResourceStatus.SUCCESS && data.data != null) {

                            loadSubscriptions()

                        }
                    }
                })
            }


        }
    }

    private fun onAcknowledged(billingResult: BillingResult) {
    }

    /**
     * Created in initBilling; onClick and onPurchasesUpdated dereference it with !!, so billing
     * must be set up before they run.
     */
    private var billingClient: BillingClient? =
        null

    /**
     * Moves the highlight to the tapped row and redraws every row of the adapter.
     */
    private fun onItemChecked(
        position: Int,
        adapter: GenericAdapter<SubscriptionListDataModel, AbstractSubscriptionBinding>,
        views: View
    ) {
        selectedIndex = position
        adapter.notifyDataSetChanged()
    }

    /**
     * Routes clicks from the bound layout by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_ask_me_later -> finish()
            R.id.auto_renewal_cancel_btn -> {
                openSubscriptionManagement()
            }
            R.id.iv_back_arrow -> finish()

            // Retry reruns the whole load, covering both the server plan and the Play plans.
            R.id.retry_subscription_btn -> displaySubscription()
            R.id.pay_now -> {

                // The guest flag is stored as the string "true"; guests get the sign-up dialog
                // instead of billing.
                if (PreferenceCache.helper.getString(
                        activityContext!!,
                        PrefKeys.guestUserKey
                    ) == "true"
                ) {
                    showCustomDialog()
                } else {
                    val welcomeModel: SubscriptionListDataModel
                    // With no plans loaded, it shows a toast and returns instead of launching
                    // billing.
                    if (subscriptions.size >= selectedIndex && subscriptions.size > 0)
                        welcomeModel =
                            subscriptions[selectedIndex]

                    else {
                        Toast.makeText(
                            this,
                            "No Subscription found",
                            Toast.LENGTH_LONG
                        ).show()
                        return
                    }
                    bottomSheet?.dismiss()

                    val skuSelected = welcomeModel.SkuObject

                    // Opens the Play purchase sheet for the chosen SkuDetails; the result arrives
                    // in onPurchasesUpdated.
                    val flowParams = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuSelected).build()
                    val responseCode =
                        billingClient!!.launchBillingFlow(
                            this,
                            flowParams
                        ).responseCode

                }
            }
        }
    }

    /**
     * Finishes the activity after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Orders subscriptions by price, highest first.
    class PriceDescendingComparator : Comparator<SubscriptionListDataModel> {
        /**
         * The arguments are swapped, which makes the order descending: 59990000 sorts before
         * 9990000. price_micros must parse as a Long; any other text throws NumberFormatException.
         */
        override fun compare(
            o1: SubscriptionListDataModel,
            o2: SubscriptionListDataModel
        ): Int =
            compareValues(o2.price_micros.toLong(), o1.price_micros.toLong())

    }
}
