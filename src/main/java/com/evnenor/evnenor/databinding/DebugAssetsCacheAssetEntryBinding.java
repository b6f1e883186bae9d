package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DebugAssetsCacheAssetEntryBinding implements ViewBinding {
  /**
   * Not final and has no bind method here, so it stays null until assigned and getRoot then
   * returns null despite its annotation.
   */
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
