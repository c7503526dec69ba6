/*
 * Declares the views of a report screen (two buttons, two GenericRecylerView lists, several text
 * views and layouts) along with three bound variables: a ViewClickListener, a ClientReportModel
 * and a PaidReportModel. The base constructor runs first, and the exposed views are then stored in
 * final fields. The three abstract setters are left to a subclass that fills the views.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.galvezo.invoice.listener.ViewClickListener;
import com.galvezo.invoice.main.model.ClientReportModel;
import com.galvezo.invoice.main.model.PaidReportModel;
import com.weltatra.genericrecycler.view.GenericRecylerView;

public abstract class ReportBinding extends ViewDataBinding {
  public final Button reportButton;

  public final Button reportButton2;

  public final GenericRecylerView recyclerView;

  public final GenericRecylerView recyclerView2;

  public final ImageView button1;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout button2;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView6;

  public final TextView textView11;

  public final TextView textView12;

  public final TextView textView13;

  public final TextView rootLayout;

  public final View view2;

  public final View view3;

  protected ViewClickListener mHandler;

  protected ClientReportModel mClientReport;

  protected PaidReportModel mPaidReport;

  /**
   * A subclass passes the views in this order. Several are stored under different names, so the
   * field names do not always match the parameters.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Barrier barrier, Button reportButton, Button reportButton2,
      GenericRecylerView recyclerView, GenericRecylerView recyclerView2, ImageView imageView,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, LinearLayout linearLayout, LinearLayout linearLayout2,
      Toolbar toolbar, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14, View view1, View view2,
      View view3, View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportButton = reportButton;
    this.reportButton2 = reportButton2;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    // The ImageView parameter is exposed as button1.
    this.button1 = imageView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    // constraintLayout3 is exposed under the name button2.
    this.button2 = constraintLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    // textView14 is exposed under the name rootLayout; it is a TextView, not the layout root.
    this.rootLayout = textView14;
    this.view2 = view2;
    this.view3 = view3;
  }

  public abstract void setHandler(ViewClickListener handler);

  public abstract void setClientReport(ClientReportModel clientReport);

  public abstract void setPaidReport(PaidReportModel paidReport);
}
