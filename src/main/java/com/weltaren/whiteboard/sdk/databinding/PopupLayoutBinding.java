/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever was last assigned to
 * the public rootView field.
 */
package com.weltaren.whiteboard.sdk.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PopupLayoutBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
