/*
 * Wraps a ConstraintLayout as a view binding root; getRoot returns the public rootView field,
 * which stays null until a caller assigns it.
 */
package com.evnenor.evnenor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CloseProjectAfterUserLogsOutDialogLayoutBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
