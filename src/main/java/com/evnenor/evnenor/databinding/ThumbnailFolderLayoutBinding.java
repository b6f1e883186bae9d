/*
 * Holds a TintableImageView root in a public, non-final field that no code here sets; getRoot
 * returns it unchanged and typed.
 */
package com.evnenor.evnenor.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.TintableImageView;

public final class ThumbnailFolderLayoutBinding implements ViewBinding {
  public TintableImageView rootView;

  @Override
  @NonNull
  public TintableImageView getRoot() {
    return rootView;
  }
}
