/*
 * Exposes a FrameLayout root from the public rootView field, which has the default value null
 * until assigned.
 */
package com.evnenor.evnenor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NavbarContextMenuAboutPageBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
