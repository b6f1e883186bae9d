/*
 * Holds a FrameLayout root in a public, non-final field that no code here sets; getRoot returns it
 * as is.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoPuppetControlpanelBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
