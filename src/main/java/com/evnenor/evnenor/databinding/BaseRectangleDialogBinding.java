/*
 * Holds a LinearLayout root in a public field; getRoot returns null until rootView is set.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class BaseRectangleDialogBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
