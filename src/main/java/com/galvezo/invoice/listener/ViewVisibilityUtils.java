/*
 * Slides a view along Y by its own height while fading it, over 200 ms, to show or hide it, and
 * rotates a view between 0 and 50 degrees. hide leaves a view in the same state that showAnimated
 * starts from.
 */
package com.galvezo.invoice.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewVisibilityUtils {

    public static void showAnimated(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // getHeight is 0 before layout, so on a view not yet measured only the fade runs.
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(200).translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1).start();
    }

    public static void hideAnimated(View view) {
        // Made visible first so the slide-out can be seen even on a view that was hidden.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationY(0);
        view.animate().setDuration(200).translationY(view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                }).alpha(0).start();
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
        view.setTranslationY(view.getHeight());
        view.setAlpha(0f);
    }


    public static boolean rotate(View view, boolean isSelected) {
        float rotation = 50;
        view.animate().setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        }).rotation(isSelected ? rotation : 0);
        return isSelected;
    }

}
