/*
 * getRoot returns rootView as a plain View; the field is public, mutable and starts out null.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SimpleDropDownLayoutBinding implements ViewBinding {
  public View rootView;
  
  @Override
  public View getRoot() {
    return rootView;
  }
}
