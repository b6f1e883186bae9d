/*
 * Implements ViewBinding by returning the ConstraintLayout in rootView, a public non-final field
 * whose default value is null.
 */
package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListFileElementBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
