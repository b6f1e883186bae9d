/*
 * Adds three things to the observable web view: a scroll-finished callback, a switch that can
 * suppress what draw2 draws, and a limit on multi-touch. Each large vertical scroll change
 * reschedules a delayed runnable on the view's handler. As a result, the listener fires once
 * scrolling has been quiet for 100 ms. Attaching the view drops any run that is still pending.
 */
package com.evnenor.gui.views.puppetviews;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.gui.views.observableView.ObservableWebView;

public class CustomWebView extends ObservableWebView
{
    public interface OnScrollFinishedListner
    {
        void onScrollFinished();
    }

    public CustomWebView.OnScrollFinishedListner scrollListener;
    public int lastScrollX = 0;
    /**
     * scrollListener is read when the runnable runs, not when it is posted, so a listener set or
     * cleared in between still applies; with no listener the run does nothing.
     */
    public Runnable scrollFinishedRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            if (scrollListener != null)
            {
                scrollListener.onScrollFinished();
            }
        }
    };

    public CustomWebView(Context context)
    {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onViewAttached(View view)
    {
        super.onViewAttached(view);

        // The pending callback is cancelled; the runnable is kept for later scroll changes.
        if (getHandler() != null)
        {
            getHandler().removeCallbacks(scrollFinishedRunnable);
        }
    }

    public boolean shouldDrawCopy = true;

    public void setShouldDrawCopy(boolean shouldDrawCopy)
    {
        this.shouldDrawCopy = shouldDrawCopy;
    }

    @Override
    public final void draw2(Canvas canvas)
    {
        if (shouldDrawCopy)
        {
            super.draw2(canvas);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);

        // lastScrollX holds the last vertical offset t. A move under 3 px, for example from 100 to
        // 102, neither reschedules the callback nor updates that offset, so small drifts add up
        // until they reach 3.
        if (Math.abs(t - lastScrollX) < 3)
        {
            return;
        }

        Handler handler = getHandler();

        if (handler != null)
        {
            // Removing before posting means each large scroll pushes the callback 100 ms further
            // out, so it runs only after the last one. With no handler nothing is scheduled, yet
            // lastScrollX is still updated below.
            handler.removeCallbacks(scrollFinishedRunnable);
            handler.postDelayed(scrollFinishedRunnable, 100);
        }

        lastScrollX = t;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Gestures with three or more pointers are consumed here and never reach the web view's
        // own handling.
        if (motionEvent.getPointerCount() > 2)
        {
            return true;
        }
        else
        {
            return super.onTouchEvent(motionEvent);
        }
    }

    public void setOnScrollFinishedListner(CustomWebView.OnScrollFinishedListner scrollCompletedCallback)
    {
        this.scrollListener = scrollCompletedCallback;
    }
}
