/*
 * Abstract binding that holds typed references to a dashboard layout's views: a GenericRecylerView
 * list, two labels, two images, an action button and one value text. It also holds a
 * ViewClickListener presenter for a subclass to wire up. The constructor receives many more views
 * than it keeps. Only the seven stored in final fields are reachable through this type, and the
 * rest are dropped once the parent constructor has run.
 */
package com.galvezo.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvezo.invoice.listener.ViewClickListener;
import com.weltatra.genericrecycler.view.GenericRecylerView;

abstract public class DashboardBinding3 extends ViewDataBinding {

    public final GenericRecylerView recyclerView;

    public final TextView labelOne;
    public final TextView labelTwo;
    public final ImageView image;

    public final Button actionButton;

    public final ImageView image2;
    public final TextView valueText;
    /**
     * Left to the subclass, since setPresenter is abstract and storing and applying the listener
     * is its job.
     */
    protected ViewClickListener presenter;

    protected DashboardBinding3(
            Object bindingComponent, View root, int localFieldCount,
            GenericRecylerView recyclerView,
            CardView cardView, TextView labelOne,
            TextView labelTwo,
            CardView openCardView,
            TextView openValue,
            CardView overdueCard,
            ImageView image1,
            ImageView image2,
            Button actionButton,
            ImageView image,
            ScrollView scrollView2,
            LinearLayout tutorialLayout,
            ImageView bannerImage,
            TextView textView3,
            TextView textView5,
            TextView textView50,
            TextView textView52,
            ConstraintLayout topLayout,
            TextView labelValue0,
            TextView labelValue2,
            TextView labelValue3,
            TextView labelValue4,
            TextView labelValue5,
            TextView labelValue6,
            TextView textView45) {
        // The parent must be initialised first, and the final fields are assigned only after it
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        // The field named image takes the image1 argument and image2 takes the image argument.
        // valueText likewise holds the textView50 argument.
        this.image = image1;
        this.actionButton = actionButton;
        this.image2 = image;
        this.valueText = textView50;
    }

    abstract public void setPresenter(ViewClickListener Presenter);
}
