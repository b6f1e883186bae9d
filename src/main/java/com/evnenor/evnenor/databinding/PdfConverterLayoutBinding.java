/*
 * Holds a LinearLayout root in a public field, null until assigned, and returns it from getRoot.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PdfConverterLayoutBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
