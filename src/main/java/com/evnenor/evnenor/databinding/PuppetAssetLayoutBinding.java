/*
 * getRoot returns the public rootView field, a plain View that callers set; this class never
 * assigns it.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PuppetAssetLayoutBinding implements ViewBinding {
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
