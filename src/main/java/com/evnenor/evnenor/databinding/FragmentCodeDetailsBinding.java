/*
 * Exposes a ScrollView root via getRoot; rootView stays null until something outside assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentCodeDetailsBinding implements ViewBinding {
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
