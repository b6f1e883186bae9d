/*
 * Exposes a FrameLayout root through getRoot, returning whatever the public, non-final rootFrame
 * field currently holds.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ClipartBinding implements ViewBinding {
  public FrameLayout rootFrame;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

}
