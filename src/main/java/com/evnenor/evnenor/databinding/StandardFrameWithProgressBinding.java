/*
 * Returns the public rootView FrameLayout from getRoot; the field is reassignable and remains null
 * until something sets it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class StandardFrameWithProgressBinding implements ViewBinding {
  public FrameLayout rootView;
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
