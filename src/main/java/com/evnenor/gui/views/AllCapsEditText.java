/*
 * Edit text that forces typed input to upper case by appending an InputFilter.AllCaps after
 * whatever filters the parent constructor installed. Every constructor applies it once after
 * super.
 */
package com.evnenor.gui.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

public class AllCapsEditText extends NoImageEditText
{
    public AllCapsEditText(Context context)
    {
        super(context);
        applyAllCaps();
    }

    private void applyAllCaps()
    {
        // Existing filters are copied, not replaced. For example, with one existing filter the new
        // array has two, with AllCaps last.
        InputFilter[] filters = getFilters();
        InputFilter [] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();
        setFilters(newFilters);
    }

    public AllCapsEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAllCaps();
    }

    public AllCapsEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAllCaps();
    }
}
