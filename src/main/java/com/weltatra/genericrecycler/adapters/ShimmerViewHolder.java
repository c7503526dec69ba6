/*
 * Builds a RecyclerView row whose root is the shimmer layout, with a caller-chosen content layout
 * inflated inside it, and forwards each shimmer setting to that GenericShimmerLayout.
 */
package com.weltatra.genericrecycler.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatra.genericrecycler.LayoutIds;
import com.weltatra.genericrecycler.utils.GenericShimmerLayout;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {
    GenericShimmerLayout shimmerLayout;

    public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int contentId) {
        super(inflater.inflate(LayoutIds.shimmerLayout, parent, false));
        // The inflated root is the shimmer layout; the content layout goes inside it
        inflater.inflate(contentId, shimmerLayout = (GenericShimmerLayout) itemView, true);
    }

    /**
     * DemoAdapter calls this on every bind.
     */
    public void startShimmer() {
        shimmerLayout.startShimmerAnimation();
    }

    public void setAnimationReversed(boolean animationReversed) {
        shimmerLayout.setAnimationReversed(animationReversed);
    }

    public void setShimmerAngle(int shimmerAngle) {
        shimmerLayout.setShimmerAngle(shimmerAngle);
    }

    public void setShimmerAnimationDuration(int shimmerAnimationDuration) {
        shimmerLayout.setShimmerAnimationDuration(shimmerAnimationDuration);
    }

    public void setShimmerColor(int shimmerColor) {
        shimmerLayout.setShimmerColor(shimmerColor);
    }

    public void setMaskWidth(float maskWidth) {
        shimmerLayout.setMaskWidth(maskWidth);
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable is skipped, leaving the layout as it was.
        if (drawable != null) {
            applyDrawable(drawable);
        }
    }

    public void applyDrawable(Drawable drawable) {
    }
}
