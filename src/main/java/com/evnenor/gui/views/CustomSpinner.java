/*
 * Spinner that notifies an optional listener when it is clicked. performClick calls onOpened with
 * this spinner first, then falls through to the normal spinner click behavior and returns its
 * result.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner
{

    public CustomSpinner(Context context)
    {
        super(context);
    }

    @Override
    public boolean performClick()
    {
        // A null listener is skipped; otherwise it runs before super.performClick.
        if(openedListener != null)
            openedListener.onOpened(this);
        return super.performClick();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    /**
     * Holds a single listener; setOnOpenedListener replaces it, and passing null turns
     * notification off.
     */
    public OnOpenedListener openedListener;

    public static interface OnOpenedListener {
        void onOpened(Spinner spinnerView);
    }

    public CustomSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
