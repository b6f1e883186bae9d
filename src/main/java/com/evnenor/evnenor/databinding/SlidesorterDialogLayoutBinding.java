/*
 * getRoot returns the public rootView LinearLayout, which is reassignable and null until some
 * caller assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SlidesorterDialogLayoutBinding implements ViewBinding {
  public LinearLayout rootView;
  
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
