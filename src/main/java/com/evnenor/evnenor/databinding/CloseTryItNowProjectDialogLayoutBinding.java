/*
 * Implements ViewBinding without holding any views, and getRoot returns null.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CloseTryItNowProjectDialogLayoutBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
