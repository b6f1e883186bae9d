/*
 * Wraps a ConstraintLayout as a view binding root; getRoot returns the public rootView field,
 * which is null until some caller assigns it.
 */
package com.evnenor.evnenor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CodeAutocompleteAdapterLayoutBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
