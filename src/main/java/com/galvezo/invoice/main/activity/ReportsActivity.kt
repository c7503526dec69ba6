/*
 * Shows the current year's paid report and per-client report as two switchable tabs. onCreate sets
 * this activity as click handler and binds empty report models, then, when a network is available,
 * configures one non-paging recycler request per tab. Each success callback fills its own list and
 * swaps in the returned model as the bound summary. Only the paid callbacks clear the loading
 * indicator; the client callbacks handle just their own list. onClick switches the visible tab or
 * closes the screen.
 */
package com.galvezo.invoice.main.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import com.galvezo.invoice.R
import com.galvezo.invoice.base.BaseActivity
import com.galvezo.invoice.base.MyApplication
import com.galvezo.invoice.binding.ReportBinding
import com.galvezo.invoice.listener.ViewClickListener
import com.galvezo.invoice.main.model.ClientReportList
import com.galvezo.invoice.main.model.ClientReportModel
import com.galvezo.invoice.main.model.PaidReportList
import com.galvezo.invoice.main.model.PaidReportModel
import com.weltatra.genericrecycler.builder.RecylerBuilder
import com.weltatra.genericrecycler.callbacks.ResultCallback
import com.weltatra.genericrecycler.models.Resource
import java.util.Calendar

class ReportsActivity : BaseActivity<ReportBinding>(), ViewClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_reports
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding!!.setHandler(this)
        // Empty models give the layout non-null summaries until the matching onSuccess replaces
        // them.
        binding!!.setPaidReport(PaidReportModel())
        binding!!.setClientReport(ClientReportModel())
        // Both requests start only when a network is available. The loading indicator is shown
        // after they are queued, and only the paid report's response hides it.
        if (isNetworkAvailable()) {
            loadClientReport()
            loadPaidReport()
            showLoading("Loading...")
        }
        savedInstanceState?.clear()
    }

    /**
     * The paid tab highlights the bottom divider and the invoices button in orange and hides the
     * client layout. showClientTab sets the opposite state.
     */
    private fun showPaidTab() {
        binding!!.view2.setBackgroundColor(resources.getColor(R.color.edit_text_border_color))
        binding!!.view3.setBackgroundColor(resources.getColor(R.color.orange_color))

        binding!!.reportButton.setTextColor(resources.getColor(R.color.orange_text_color))
        binding!!.reportButton2.setTextColor(resources.getColor(R.color.report_btn_color))

        binding!!.constraintLayout2.visibility = View.VISIBLE
        binding!!.constraintLayout.visibility = View.GONE
    }

    /**
     * Mirror of showPaidTab: orange moves to view2 and reportButton2, and constraintLayout becomes
     * the visible one.
     */
    private fun showClientTab() {
        binding!!.view2.setBackgroundColor(resources.getColor(R.color.orange_text_color))
        binding!!.view3.setBackgroundColor(resources.getColor(R.color.edit_text_border_color))

        binding!!.reportButton2.setTextColor(resources.getColor(R.color.orange_text_color))
        binding!!.reportButton.setTextColor(resources.getColor(R.color.report_btn_color))

        binding!!.constraintLayout2.visibility = View.GONE
        binding!!.constraintLayout.visibility = View.VISIBLE
    }

    /**
     * Builds the single request for the paid list: current-year call, item layout, empty start
     * list and callbacks, then installs it on recyclerView2 together with the row listener.
     */
    private fun loadPaidReport() {
        val list: ArrayList<PaidReportList> = ArrayList()
        // The year is sent as its decimal string, read from the device clock in its default time
        // zone.
        var year:Int = Calendar.getInstance().get(Calendar.YEAR)
        var requestBuilder = RecylerBuilder.Builder<PaidReportList>(this)
        val apiService = MyApplication.getInstance().createApiService()
        requestBuilder.setCall(apiService!!.getPaidReport(year.toString()))
        requestBuilder.setLayout(R.layout.item_paid_report)
        requestBuilder.setOffline(false)
        requestBuilder.setList(list)
        // The callback receives the whole PaidReportModel, whose data field holds the rows.
        requestBuilder.setResultCallback(object : ResultCallback<PaidReportModel> {
            override fun onError(response: Resource<PaidReportModel>?) {
                // Hidden on failure as well, so an error does not leave the indicator up.
                hideLoading()
                Log.e("Failed Response", "Local Capture --> " + response)
                // The code is matched as text, so any responseCode containing 401 opens the
                // token-expired dialog; other failures are only logged.
                if (response!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(response: PaidReportModel?) {
                hideLoading()
                Log.i("TAG", "OnResponse: " + response!!.data)
                // The rows and the bound summary both come from the same response.
                binding!!.recyclerView2.updateItems(response.data)
                binding!!.setPaidReport(response)
            }


        })
        requestBuilder.setPaginationEnabled(false)
        // The builder is configured with paging off, so this list loads a single page.
        val request = requestBuilder.build() as RecylerBuilder<PaidReportList>
        // setup receives the built request, and PaidReportListener then binds each returned row
        // into item_paid_report.
        binding!!.recyclerView2.setup(request)
        binding!!.recyclerView2.setDataListner(PaidReportListener())
    }

    /**
     * Same setup as loadPaidReport but for recyclerView and item_client_report, except that its
     * callbacks never touch the loading indicator.
     */
    private fun loadClientReport() {
        val list: ArrayList<ClientReportList> = ArrayList()
        var year:Int = Calendar.getInstance().get(Calendar.YEAR)
        Log.e("TAG", "clientReport: $year" )
        var requestBuilder = RecylerBuilder.Builder<ClientReportList>(this)
        val apiService = MyApplication.getInstance().createApiService()
        requestBuilder.setCall(apiService!!.getClientReport(year.toString()))
        requestBuilder.setLayout(R.layout.item_client_report)
        requestBuilder.setOffline(false)
        requestBuilder.setList(list)
        requestBuilder.setResultCallback(object : ResultCallback<ClientReportModel> {
            override fun onError(response: Resource<ClientReportModel>?) {
                Log.e("Failed Response", "Local Capture --> " + response)
                if (response!!.responseCode!!.contains("401")) {
                    MyApplication.getInstance().showTokenExpiredDialog()
                }
            }

            override fun onSuccess(response: ClientReportModel?) {
                Log.i("TAG", "OnResponse:333 " + response!!.data + " ")
                binding!!.recyclerView.updateItems(response.data)
                binding!!.setClientReport(response)
            }


        })
        requestBuilder.setPaginationEnabled(false)
        val request = requestBuilder.build() as RecylerBuilder<ClientReportList>
        binding!!.recyclerView.setup(request)
        binding!!.recyclerView.setDataListner(ClientReportListener())
    }

    /**
     * Only these three ids react; any other view id falls through with no effect, and iv_settings
     * closes the activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_clients -> showClientTab()
            R.id.btn_invoices -> showPaidTab()
            R.id.iv_settings -> finish()
        }
    }

}
