/*
 * Serves as a ViewBinding whose getRoot hands back the RelativeLayout currently in rootView, which
 * is null unless assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InsertObjectDialogBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
