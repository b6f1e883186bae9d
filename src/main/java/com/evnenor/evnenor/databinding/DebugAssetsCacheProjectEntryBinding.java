package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DebugAssetsCacheProjectEntryBinding implements ViewBinding {
  /**
   * Nothing here assigns it, so getRoot yields null until it is set elsewhere.
   */
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
