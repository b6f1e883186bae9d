/*
 * Exposes a ConstraintLayout root via getRoot; nothing here sets rootView, so it stays null until
 * assigned.
 */
package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormattingItemBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
