/*
 * Exposes a public ConstraintLayout field as the root; getRoot returns null until rootView is
 * assigned.
 */
package com.evnenor.evnenor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DeleteLibraryItemDialogBinding implements ViewBinding {
   public ConstraintLayout rootView;

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }
}
