/*
 * Keeps a RelativeLayout root in a public, mutable field that nothing in this class assigns;
 * getRoot simply returns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebviewDialogLayoutBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
