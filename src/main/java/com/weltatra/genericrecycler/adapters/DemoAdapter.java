/*
 * Shows itemCount placeholder rows, each a ShimmerViewHolder holding the layoutId content inside a
 * shimmer layout. The setters only store values; onCreateViewHolder copies angle, color, mask
 * width, drawable, duration and direction into each new holder, and onBindViewHolder starts its
 * shimmer.
 */
package com.weltatra.genericrecycler.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * DemoAdapter can upload any layout which needs to be
 * used for shimmerLayout
 */
public class DemoAdapter extends RecyclerView.Adapter<ShimmerViewHolder> {

    private int itemCount = 0;
    private int shimmerAngle = 0;
    private int shimmerColor = 0;
    private int shimmerAnimationDuration = 0;
    private float maskWidth = 0.0f;
    private boolean animationReversed = false;
    private Drawable drawable = null;
    private int spacing = 0;
    private float cornerRadius = 0.0f;
    private boolean shimmer = false;
    /**
     * Must name a valid layout before the first holder is created, since every holder inflates it.
     */
    int layoutId;

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerAnimationDuration(int shimmerAnimationDuration) {
        this.shimmerAnimationDuration = shimmerAnimationDuration;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setShimmer(boolean shimmer) {
        this.shimmer = shimmer;
    }

    public void setMaskWidth(float value) {
        this.maskWidth = value;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(  ShimmerViewHolder holder, int position) {
        // Runs on every bind, including rebinds of recycled holders.
        holder.startShimmer();
    }

    @Override
    public ShimmerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShimmerViewHolder shimmerVh = new ShimmerViewHolder(inflater, parent, layoutId);
        // Settings are applied only here, so a value changed after a holder exists reaches it only
        // if RecyclerView creates a new holder.
        shimmerVh.setShimmerColor(shimmerColor);
        shimmerVh.setShimmerAngle(shimmerAngle);
        shimmerVh.setMaskWidth(maskWidth);
        shimmerVh.setDrawable(drawable);
        shimmerVh.setShimmerAnimationDuration(shimmerAnimationDuration);
        shimmerVh.setAnimationReversed(animationReversed);
        return shimmerVh;
    }

    public void setAnimationReversed(boolean animationReversed) {
        this.animationReversed = animationReversed;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Starts at 0, so no rows show until this is set; no notify call is made, so the caller must
     * refresh RecyclerView.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
