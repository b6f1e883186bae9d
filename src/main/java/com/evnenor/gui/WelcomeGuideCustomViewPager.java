/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch entry
 * points return false without reaching ViewPager, so swipes never change the page. Methods that
 * are not overridden here stay unaffected.
 */
package com.evnenor.gui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class WelcomeGuideCustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public WelcomeGuideCustomViewPager(Context context) {
        super(context);
    }

    public WelcomeGuideCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so a disabled pager never calls super and never starts tracking a
        // drag.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * A change takes effect on the next touch event, but a gesture the pager has already claimed
     * stops receiving handling midway.
     */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
