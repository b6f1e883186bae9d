/*
 * A ScrollView that forwards every scroll change to an optional OnScrollChangedListener, including
 * programmatic vertical scrolls made through setScrollY.
 */
package com.evnenor.gui.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView
{
	public OnScrollChangedListener scrollListener = null;

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);

		// With no listener set, scroll changes reach only the base class.
		if (this.scrollListener != null)
			this.scrollListener.onScrollPositionChanged(this, l, t, oldl, oldt);
	}

	public void setListener(OnScrollChangedListener listener)
	{
		this.scrollListener = listener;
	}

	// Notifies the listener before the new vertical scroll position is applied
	@Override
	public void setScrollY(int y)
	{
		// Passes the current offset as the old vertical value and y as the new one, with the
		// horizontal offset the same on both sides.
		onScrollChanged(getScrollX(), y, getScrollX(), getScrollY());

		super.setScrollY(y);
	}
}
