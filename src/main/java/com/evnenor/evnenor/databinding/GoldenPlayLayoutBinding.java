/*
 * Returns its LinearLayout root from getRoot; nothing here assigns rootView, so it starts as null.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GoldenPlayLayoutBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
