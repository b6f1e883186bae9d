/*
 * Returns its FrameLayout root from getRoot; nothing here assigns rootView, so it starts as null.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GetPhotoDialogBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
