/*
 * Exposes a TintableTextView root through getRoot; the public rootView field is reassignable and
 * null by default.
 */
package com.evnenor.evnenor.databinding;

import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.TintableTextView;

public final class SimpleFontsItemFileBinding implements ViewBinding {
  public TintableTextView rootView;
  
  @Override
  public TintableTextView getRoot() {
    return rootView;
  }
}
