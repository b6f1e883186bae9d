/*
 * getRoot returns the public FrameLayout field rootView exactly as callers set it; the class
 * itself never assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProjectThumbnailDetailedListBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
