/*
 * getRoot returns the public TextView rootView, which is mutable and null until it is assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SpinnerElementBinding implements ViewBinding {
  public TextView rootView;
  
  @Override
  public TextView getRoot() {
    return rootView;
  }
}
