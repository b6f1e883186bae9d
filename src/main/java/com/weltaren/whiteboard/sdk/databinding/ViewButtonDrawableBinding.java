/*
 * Exposes a RelativeLayout root through ViewBinding; getRoot returns the public rootView field,
 * null until a caller assigns it.
 */
package com.weltaren.whiteboard.sdk.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonDrawableBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
