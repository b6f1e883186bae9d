/*
 * Returns its RelativeLayout root from getRoot; nothing here assigns rootView, so it starts as
 * null.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridFileElementBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
