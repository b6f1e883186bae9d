/*
 * Exposes a ScrollView root through getRoot; nothing here assigns rootView, so it stays null until
 * set.
 */
package com.evnenor.evnenor.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FoldableToolbarExtensionLayoutBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
