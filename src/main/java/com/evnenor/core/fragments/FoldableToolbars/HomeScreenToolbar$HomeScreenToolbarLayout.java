/*
 * A FrameLayout whose only added behavior is in onLayout: after the normal child layout it looks
 * up a child by the page_indicator id and, when one exists, sets its active position to the value
 * it already has; without such a child it lays out exactly like a FrameLayout.
 */
package com.evnenor.core.fragments.FoldableToolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.AnimatedPageIndicator;

/**
 * Layout that re-applies the active position of its {@link com.evnenor.gui.views.AnimatedPageIndicator}
 * after every layout pass.
 */
public class HomeScreenToolbar$HomeScreenToolbarLayout extends FrameLayout
    {
        private AnimatedPageIndicator pageIndicator;

        public HomeScreenToolbar$HomeScreenToolbarLayout(Context context)
        {
            super(context);
        }

        public HomeScreenToolbar$HomeScreenToolbarLayout(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public HomeScreenToolbar$HomeScreenToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr)
        {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom)
        {
            super.onLayout(changed, left, top, right, bottom);

            pageIndicator = (AnimatedPageIndicator) findViewById(R.id.page_indicator);

            if (pageIndicator != null)
            {
                // Runs after super.onLayout, so every child, including the indicator's anchor
                // views, already has its new bounds when the unchanged position is applied again.
                pageIndicator.setActivePosition(pageIndicator.getActivePosition());
            }
        }
    }
