/*
 * Returns the public, non-final rootView LinearLayout from getRoot; it stays null until something
 * assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RoundedBaseDialogBinding implements ViewBinding {
  public LinearLayout rootView;
  
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
