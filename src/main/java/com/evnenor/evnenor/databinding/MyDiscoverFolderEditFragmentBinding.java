/*
 * Exposes a ScrollView root, read directly from the public rootView field, which holds null until
 * it is set.
 */
package com.evnenor.evnenor.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyDiscoverFolderEditFragmentBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
