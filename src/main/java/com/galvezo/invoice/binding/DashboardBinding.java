/*
 * Drives a report screen from a click handler and two observable models, each with its own dirty
 * bit. paidReport uses 0x1 in observed slot 0, clientReport uses 0x2 in slot 1, the handler uses
 * 0x4 and invalidateAll uses 0x8. Setters and change notifications OR in their bit and request a
 * rebind. executeBindings swaps the flags out under a lock and runs only the groups whose mask
 * meets a set bit: 0x9 for paid-report views, 0xa for client-report views and 0xc for click
 * listeners. A null model sets its views to null text, and a null handler removes the click
 * listeners.
 */
package com.galvezo.invoice.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.R;
import com.galvezo.invoice.listener.ViewBindings;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ClientReportModel;
import com.galvezo.invoice.main.model.PaidReportModel;
import com.weltatra.genericrecycler.view.GenericRecylerView;

/**
 * Fills the report screen from two observed models: clientReport fills reportButton, textView12 and
 * textView1; paidReport fills textView2, reportButton2, textView6 and textView11.
 */
public class DashboardBinding extends ReportBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices 11 to 31. Indices 0 to 10 are the root and the ten tagged views
     * whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.view6, 13);
        sViewsWithIds.put(R.id.view7, 14);
        sViewsWithIds.put(R.id.view8, 15);
        sViewsWithIds.put(R.id.barrier2, 16);
        sViewsWithIds.put(R.id.lyt_client, 17);
        sViewsWithIds.put(R.id.tv_client_name, 18);
        sViewsWithIds.put(R.id.tv_client_invoices, 19);
        sViewsWithIds.put(R.id.tv_client_paid, 20);
        sViewsWithIds.put(R.id.lyt_rec_client, 21);
        sViewsWithIds.put(R.id.item_rec_client, 22);
        sViewsWithIds.put(R.id.view_client, 23);
        sViewsWithIds.put(R.id.lyt_invoices, 24);
        sViewsWithIds.put(R.id.tv_inv_month, 25);
        sViewsWithIds.put(R.id.tv_inv_clients, 26);
        sViewsWithIds.put(R.id.tv_inv_invoices, 27);
        sViewsWithIds.put(R.id.tv_inv_paid, 28);
        sViewsWithIds.put(R.id.lyt_rec_paid, 29);
        sViewsWithIds.put(R.id.item_rec_paid, 30);
        sViewsWithIds.put(R.id.view_invoice, 31);
    }
    // listeners
    private DashboardClickListener clientListener;

    public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the array length: one more than the highest index, 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: slot 0 holds paidReport and slot 1 holds clientReport, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[11]
            , (Barrier) bindings[16]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (GenericRecylerView) bindings[22]
            , (GenericRecylerView) bindings[30]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[29]
            , (Toolbar) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[28]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[23]
            , (View) bindings[31]
            );
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.textView13.setTag(null);
        this.rootLayout.setTag(null);
        this.reportButton.setTag(null);
        this.textView12.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.reportButton2.setTag(null);
        this.textView6.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, which each of the three masks contains, so the first bind writes
        // every bound view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(ViewClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xc, so changing the handler rewires the three clickable
            // views and leaves the report text alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClientReport(ClientReportModel ClientReport) {
        // Observing slot 1 drops any earlier client report, so only the current one can mark the
        // screen dirty.
        updateRegistration(1, ClientReport);
        this.mClientReport = ClientReport;
        synchronized(this) {
            // Bit 0x2 meets only mask 0xa, so only reportButton, textView12 and textView1 are
            // rewritten.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPaidReport(PaidReportModel PaidReport) {
        // Slot 0 is the paid report's registration; a new model replaces the old one as the
        // observed object.
        updateRegistration(0, PaidReport);
        this.mPaidReport = PaidReport;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 35 is the id setVariable routes here; 11 and 4 above serve the same role for the client
        // report and the handler.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x8 alone suffices because every mask in executeBindings
            // includes it.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4, 11 and 35 route to the three setters, and any other id returns false. A value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setHandler((ViewClickListener) variable);
        }
        else if (11 == variableId) {
            setClientReport((ClientReportModel) variable);
        }
        else if (35 == variableId) {
            setPaidReport((PaidReportModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so 0 is the paid report and 1 is
        // the client report.
        switch (localFieldId) {
            case 0 :
                return onChangePaidReport((PaidReportModel) object, fieldId);
            case 1 :
                return onChangeClientReport((ClientReportModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaidReport(PaidReportModel PaidReport, int fieldId) {
        switch (fieldId) {
            // Only field id 0, meaning the whole object changed, sets the paid bit. Other property
            // ids return false and cause no rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeClientReport(ClientReportModel ClientReport, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under one lock keeps bits that a setter adds mid-bind for the
            // next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String paidReportAmount = null;
        java.lang.String paidReportYear = null;
        java.lang.String paidReportInvoices = null;
        java.lang.String paidReportClients = null;
        // paidReport
        PaidReportModel paidReport = this.mPaidReport;
        // handler
        ViewClickListener Handler = mHandler;
        // clientReport.year
        java.lang.String clientReportYear = null;
        // clientReport.amount
        java.lang.String clientReportAmount = null;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handlerOnClickAndroidViewViewOnClickListener
        DashboardClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        // clientReport
        ClientReportModel clientReport = this.mClientReport;
        // clientReport.invoices
        java.lang.String clientReportInvoices = null;
        // paidReport != null
        boolean paidReportJavaLangObjectNull = false;
        // clientReport != null
        boolean clientReportJavaLangObjectNull = false;

        // 0x9 is the paid bit 0x1 plus the invalidate bit 0x8. For example, after only
        // setPaidReport the flags are 0x1: 0x1 & 0x9 is nonzero while 0x1 & 0xa and 0x1 & 0xc are
        // 0, so only paid-report views are read and written.
        if ((dirtyFlags & 0x9L) != 0) {
            paidReportJavaLangObjectNull = (paidReport) != (null);
            if (paidReportJavaLangObjectNull) {




                paidReportAmount = paidReport.getAmount();
                paidReportYear = paidReport.getYear();
                paidReportInvoices = paidReport.getInvoices();
                paidReportClients = paidReport.getClients();
            }
        }

        // 0xc is the handler bit 0x4 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            handlerJavaLangObjectNull = (Handler) != (null);
            if (handlerJavaLangObjectNull) {


                // One DashboardClickListener is created on first use and reused; bind swaps in the
                // current handler.
                handlerOnClickAndroidViewViewOnClickListener = (((DashboardClickListener) ((clientListener == null) ? (clientListener = new DashboardClickListener()) : clientListener).bind(Handler)));
            }
        }

        // 0xa is the client bit 0x2 plus the invalidate bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            clientReportJavaLangObjectNull = (clientReport) != (null);
            if (clientReportJavaLangObjectNull) {


                clientReportYear = clientReport.getYear();
                clientReportAmount = clientReport.getAmount();
                clientReportInvoices = clientReport.getInvoices();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

                // button1, button2 and textView13 share one listener, or none when the handler is null.
                this.button1.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.button2.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.textView13.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
        // A null clientReport leaves the amount, invoices and year null, and those nulls are
        // written to the three views.
        if ((dirtyFlags & 0xaL) != 0) {

                // The amount goes through ViewBindings.setPrice, while invoices and year are set
                // as plain text.
                ViewBindings.setPrice(this.reportButton, clientReportAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, clientReportInvoices);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, clientReportYear);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // Paid-report values land in: amount in textView2, clients in reportButton2, invoices
                // in textView6, year in textView11.
                ViewBindings.setPrice(this.textView2, paidReportAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportButton2, paidReportClients);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, paidReportInvoices);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, paidReportYear);
        }
    }
    // Listener Stub Implementations
    public static class DashboardClickListener implements View.OnClickListener{
        private ViewClickListener value;
        public DashboardClickListener bind(ViewClickListener value) {
            this.value = value;
            // Returning null for a null handler means callers attach no listener rather than one
            // without a target.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the handler from the most recent bind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
