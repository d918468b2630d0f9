/*
 * A ViewPager whose touch paging can be turned off, either with the swipeable attribute (default
 * true) or with setSwipeEnable. When it is off, the pager neither intercepts nor handles touches,
 * so its children still get them.
 */
package com.simple.music.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import play.mp3.free.music.player.R;

public class SwipeViewPager extends ViewPager {

    public boolean swipeEnabled;

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeViewPager);
        try {
            // Paging stays on when the attribute is absent; the TypedArray is recycled even if
            // reading fails.
            swipeEnabled = a.getBoolean(R.styleable.SwipeViewPager_swipeable, true);
        } finally {
            a.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When swiping is off, super is never called, so the pager never starts a drag.
        return (this.swipeEnabled && super.onTouchEvent(event));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return (this.swipeEnabled && super.onInterceptTouchEvent(event));
    }

    public void setSwipeEnable(boolean swipingEnabled) {
        this.swipeEnabled = swipingEnabled;
    }

}
