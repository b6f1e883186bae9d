/*
 * Holds a LinearLayout root in a public, non-final field that no code here sets; getRoot returns
 * it as is.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TemplatesItemBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
