/*
 * Holds a RelativeLayout root in a public field; getRoot returns null until rootView is set.
 */
package com.evnenor.evnenor.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class BrowserPasswordDialogContentBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
