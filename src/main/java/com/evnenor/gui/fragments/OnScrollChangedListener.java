/*
 * Callback that receives the scroll view with its new and previous offsets.
 */
package com.evnenor.gui.fragments;

public interface OnScrollChangedListener
{
	void onScrollPositionChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
