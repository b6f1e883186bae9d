/*
 * A ViewBinding whose getRoot always returns null, so it supplies no root view.
 */
package com.talsarex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ProtractorToolbarBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
