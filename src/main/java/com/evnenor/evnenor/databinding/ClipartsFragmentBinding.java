/*
 * Holds a LinearLayout as this binding's root; getRoot hands back the public field, null until
 * set.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ClipartsFragmentBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
