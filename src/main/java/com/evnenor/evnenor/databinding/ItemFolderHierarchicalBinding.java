/*
 * Returns the HorizontalScrollView kept in the public rootView field as this binding's root; that
 * field starts as null.
 */
package com.evnenor.evnenor.databinding;

import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFolderHierarchicalBinding implements ViewBinding {
  public HorizontalScrollView rootView;

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }
}
