/*
 * A ScrollView that forwards scroll changes to at most one optional ScrollChangeListener, passing
 * itself along with the new and old offsets.
 */
package com.evnenor.core.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	/**
	 * While this is null, scroll changes are not forwarded; setListener replaces any earlier
	 * listener.
	 */
	public ScrollChangeListener scrollListener = null;
	
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ObservableScrollView(Context context)
    {
    	super(context);
    }
    
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        
        if(scrollListener != null)
        {
        	scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
        
    }
    
    @Override
    public void setScrollY(int value) {
        // Reports the requested value before applying it, so the listener sees the new y while
        // getScrollY still gives the old one; the platform's own callback from super may then
        // report the change a second time.
        onScrollChanged(getScrollX(), value, getScrollX(), getScrollY());
    	super.setScrollY(value);
    }
    
    public void setListener(ScrollChangeListener scrollListener)
    {
    	this.scrollListener = scrollListener;
    }
}
