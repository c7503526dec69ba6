/*
 * Shows a paged list of email history entries for one record id, fetched from the API into a
 * generic recycler view. newInstance stores the id in the arguments and setupViews reads it back.
 * Loading starts in setupViews when the fragment is already visible, or later from
 * setUserVisibleHint once it is both visible and resumed. loadEmailHistory asks for page "0" of 10
 * items, requests further pages until the server's page count is reached, and switches between the
 * list and the empty-state layout.
 */
package com.galvezo.invoice.emailhistory

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseFragment
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.RecyclerListBinding2
import com.galvezo.invoice.invoice.model.EmailHistoryMainModel
import com.galvezo.invoice.invoice.model.EmailHistoryModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.PaginationListener
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource

class EmailHistoryFragment : BaseFragment<RecyclerListBinding2>() {

    /**
     * Cleared when the view is destroyed so it keeps no views from a layout that no longer exists.
     */
    val viewCache4 = mutableMapOf<Int, View>()

     /**
      * Handed to the recycler builder as its list; only this class can replace the reference.
      */
     var emailHistoryList = mutableListOf<EmailHistoryModel>()
        private set
    private var recordId: String? = ""



    companion object {

        /**
         * The "id" key must match the one setupViews reads with requireArguments.
         */
        fun newInstance(id: String) : EmailHistoryFragment =
            EmailHistoryFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }

    }


    override fun setUserVisibleHint(z: Boolean) {
        super.setUserVisibleHint(z)
        // Nothing happens when the flag is false; loading also needs isResumed to be true.
        if(!z)
            return
        if (isResumed ) {


            loadEmailHistory()

        }

    }

    public override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {

        // recordId must be non-null before any load, because both page requests assert it with !!.
        recordId = requireArguments().getString("id")

        if(userVisibleHint) {
            loadEmailHistory()
        }

        if(savedInstanceState != null){
            savedInstanceState.clear()
        }
    }




    fun loadEmailHistory() {
        var binding = binding!!
        binding.recyclerView.showDemo()
        var builder =  RecylerBuilder.Builder<EmailHistoryMainModel>(requireActivity())
            .setOffline(false)
            .setCall(MyApplication.getInstance().createApiService()!!.getEstimateEmailHistory(recordId!!,"0","10","undefined","undefined"))

            .setLayout(R.layout.email_history_item)
            .setList(emailHistoryList)
            .setPaginationEnabled(true)
            .setPaginationListener(object : PaginationListener {
                // For example, with totalPages 3, a page value of 2 is requested, while a page
                // value of 3 ends paging. If totalPages is still 0, nothing is requested.
                override fun onLoadMore(page: Int) {
                    var binding = binding!!
                    // Pages are fetched while page differs from the non-zero page count of the
                    // last response; the page after the last one ends paging.
                    if (page != binding.recyclerView.totalPages && binding.recyclerView.totalPages != 0) {
                        binding.recyclerView.loadMore(MyApplication.getInstance().createApiService()!!.getEstimateEmailHistory(recordId!!,page.toString(),"10","undefined","undefined"))
                    } else if (binding.recyclerView.adapter != null) {
                        // This branch runs only once an adapter exists: it hides the loader, sets
                        // lastPage and clears loadingMore.
                        binding.recyclerView.hideLoader()
                        binding.recyclerView.lastPage = true
                        binding.recyclerView.loadingMore = false
                    }
                }
            })

            .setResultCallback(object : ResultCallback<EmailHistoryMainModel?> {
                // Any failure shows the empty-state layout in place of the list. A responseCode
                // containing "401" also opens the token-expired dialog; resource and its
                // responseCode must be non-null.
                override fun onError(resource: Resource<EmailHistoryMainModel?>?) {
                    Log.e("Failed Response" , "Local Capture --> " +resource)
                    var binding = binding!!
                    binding.recyclerView.restoreLayout()
                    binding.listLayout.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)

                    var str_reason = resource!!.responseCode!!
                    if (str_reason.contains("401")){
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }

                }

                // data and data.data must be non-null. An empty result leaves totalPages
                // unchanged, so the count from the last non-empty response still governs paging.
                override fun onSuccess(data: EmailHistoryMainModel?) {
                    var binding = binding!!
                    var list = data!!.data!!
                    // A non-empty result is added to the list, while an empty one shows the
                    // empty-state layout instead.
                    if(list.size >0){
                        binding.listLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.recyclerView.restoreLayout()
                        // onLoadMore compares the requested page against this value.
                        binding.recyclerView.totalPages= data.pages
                        binding.recyclerView.addItems(list)

                    }
                    else{
                        binding.listLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }

            })
            .build()


        var binding2 = binding!!
        // The built configuration is applied first, then EmailHistoryListener handles row binding
        // and filtering.
        binding2.recyclerView.setup(builder)
        binding2.recyclerView.setDataListner(EmailHistoryListener());
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_estimate_history
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache4.clear()
    }
}
