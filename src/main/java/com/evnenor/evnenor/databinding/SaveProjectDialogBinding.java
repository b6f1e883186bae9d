/*
 * Exposes a ConstraintLayout root through getRoot; the rootView field is public and non-final, and
 * it is null until it is assigned.
 */
package com.evnenor.evnenor.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SaveProjectDialogBinding implements ViewBinding {
  public ConstraintLayout rootView;
  
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
