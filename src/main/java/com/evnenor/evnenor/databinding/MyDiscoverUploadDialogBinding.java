/*
 * Keeps a LinearLayout root in a public non-final field and returns it unchanged from getRoot.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MyDiscoverUploadDialogBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
