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
import com.weltatra.genericrecycler.g.a_2
import com.weltatra.genericrecycler.g.b
import com.weltatra.genericrecycler.h.d

/**
 * Lists email history entries for the record id given to newInstance.
 */
class EmailHistoryFragment : BaseFragment<RecyclerListBinding2>() {

    val viewCache4 = mutableMapOf<Int, View>()

     /**
      * Callers can read and mutate this list but never replace it, because the recycler builder is
      * handed this same list.
      */
     var emailHistoryList = mutableListOf<EmailHistoryModel>()
        private set
    private var recordId: String? = ""



    companion object {

        /**
         * The id goes into the arguments Bundle under "id", and setupViews reads it back with that
         * key.
         */
        fun newInstance(id: String) : EmailHistoryFragment =
            EmailHistoryFragment().apply {
                I1(Bundle().apply {
                    putString("id", id)
                })
            }

    }


    override fun T1(z: Boolean) {
        super.T1(z)
        // Nothing happens when the flag is false; loading also needs o0() to return true.
        if(!z)
            return
        if (o0() ) {


            loadEmailHistory()

        }

    }

    public override fun setupViews(inflater: LayoutInflater, savedInstanceState: Bundle?) {

        recordId = A1().getString("id")

        if(Z()) {
            loadEmailHistory()
        }

        // The saved bundle is emptied, so the record id always comes from the arguments.
        if(savedInstanceState != null){
            savedInstanceState.clear()
        }
    }




    /**
     * Requires recordId to be non-null, because every API call below asserts it with !!.
     */
    fun loadEmailHistory() {
        var binding = getBinding()!!
        binding.recyclerView.I1()
        var builder =  RecylerBuilder.b<EmailHistoryMainModel>(z1())
            .d(false)
            .a(MyApplication.getInstance().createApiService()!!.getEstimateEmailHistory(recordId!!,"0","10","undefined","undefined"))

            .e(R.layout.email_history_item)
            .g(emailHistoryList)
            .b(true)
            .h(object : a_2 {
                override fun a(page: Int) {
                    var binding = getBinding()!!
                    binding.recyclerView.z1(MyApplication.getInstance().createApiService()!!.getEstimateEmailHistory(recordId!!,"0","10","undefined","undefined"))
                }
            })

            .i(object : b<EmailHistoryMainModel?> {
                override fun b(resource: d<EmailHistoryMainModel?>?) {
                    Log.e("Failed Response" , "Local Capture --> " +resource)
                    var binding = getBinding()!!
                    binding.recyclerView.F1()
                    binding.listLayout.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)

                    var str_reason = resource!!.c!!
                    // A failure whose reason text contains "401" also shows the token-expired
                    // dialog.
                    if (str_reason.contains("401")){
                        MyApplication.getInstance().showTokenExpiredDialog()
                    }

                }

                override fun a(data: EmailHistoryMainModel?) {
                    var binding = getBinding()!!
                    var list = data!!.data!!
                    // A non-empty result replaces the list contents, while an empty one shows the
                    // empty-state layout instead.
                    if(list.size >0){
                        emailHistoryList.clear()
                        binding.listLayout.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.recyclerView.F1()
                        binding.recyclerView.f1= data.pages
                        binding.recyclerView.D1(list)

                    }
                    else{
                        binding.listLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                }

            })
            .c()


        var binding2 = getBinding()!!
        binding2.recyclerView.x1(builder)
        binding2.recyclerView.setDataListner(EmailHistoryListener());
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_estimate_history
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    override fun clearFindViewByIdCache() {
        viewCache4.clear()
    }
}
