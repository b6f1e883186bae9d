/*
 * Exposes rootView, a mutable LinearLayout field, as the binding root, and getRoot returns its
 * current value.
 */
package com.evnenor.evnenor.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class YoutubeUploadDialogBoxLayoutBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
