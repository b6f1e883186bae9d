/*
 * Its root is a plain View, returned by getRoot from a public field that starts out null.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PathControlLayoutBinding implements ViewBinding {
    public View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
