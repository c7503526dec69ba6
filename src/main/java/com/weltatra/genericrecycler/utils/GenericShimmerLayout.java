/*
 * Draws a moving translucent band over its children. startShimmerAnimation runs an endlessly
 * repeating animator whose 0–1 value is stored in progress and triggers a redraw. dispatchDraw
 * turns progress into the band's position and paints a gradient over the drawn children. Angle,
 * colour, width and direction are read on every frame. The duration takes effect only at the next
 * startShimmerAnimation.
 */
package com.weltatra.genericrecycler.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Placeholder row container: a light band sweeps across its content while the list loads.
 */
public class GenericShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress;
    private boolean animationReversed;
    private int shimmerAngle;
    private int shimmerAnimationDuration = 1500;
    /**
     * ARGB with a partly transparent alpha, so the content shows through the band.
     */
    private int shimmerColor = 0x66FFFFFF;
    private float maskWidth = 0.5f;

    public GenericShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups set the will-not-draw flag by default; clearing it lets this view take part
        // in drawing.
        setWillNotDraw(false);
    }

    public void startShimmerAnimation() {
        // Cancelling the previous animator keeps two animators from both writing progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A duration of zero or less falls back to 1500 ms.
        animator.setDuration(shimmerAnimationDuration > 0 ? shimmerAnimationDuration : 1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing extra is drawn before the first start or before layout gives the view a width.
        if (animator == null || getWidth() == 0) {
            return;
        }
        // A non-positive maskWidth falls back to half the width.
        float band = getWidth() * (maskWidth > 0 ? maskWidth : 0.5f);
        // For example, with width 200 the band is 100 wide, and x runs from -100 at progress 0 to
        // 200 at progress 1. The band therefore enters and leaves fully off-screen. At progress
        // 0.5 it spans 50–150. Reversed mode mirrors this, running right to left.
        float x = -band + (getWidth() + band) * (animationReversed ? 1f - progress : progress);
        // CLAMP keeps the transparent ends beyond the band, so only the band is tinted.
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{Color.TRANSPARENT, shimmerColor, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(shimmerAngle, getWidth() / 2f, getHeight() / 2f);
        // The rectangle is three times the view's size, so it still covers every corner after the
        // rotation.
        canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2f, getHeight() * 2f, paint);
        canvas.restore();
    }

    public void setAnimationReversed(boolean animationReversed) {
        this.animationReversed = animationReversed;
    }

    public void setShimmerAngle(int shimmerAngle) {
        this.shimmerAngle = shimmerAngle;
    }

    public void setShimmerAnimationDuration(int shimmerAnimationDuration) {
        this.shimmerAnimationDuration = shimmerAnimationDuration;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setMaskWidth(float maskWidth) {
        this.maskWidth = maskWidth;
    }
}
