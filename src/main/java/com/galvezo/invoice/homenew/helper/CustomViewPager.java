/*
 * Extends ViewPager so touch events reach its paging logic only while paging is enabled and
 * isLeftSwipe accepts the event; otherwise both touch hooks return false without calling
 * ViewPager.
 */
package com.galvezo.invoice.homenew.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean pagingEnabled = true;
    public boolean isLeftSwipe(MotionEvent event) {
        boolean result = false;
        try {
            float diffX = event.getX() - 0;
            // The offset is taken from 0, so this holds only for x below -100: x = -150 gives
            // true, while x = -50 or x = 150 gives false.
            if (Math.abs(diffX) > 100 && !(diffX > 0)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && isLeftSwipe(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && isLeftSwipe(event) && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
