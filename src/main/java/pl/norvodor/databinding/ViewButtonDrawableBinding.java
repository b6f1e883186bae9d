/*
 * ViewBinding with no fields or views; getRoot returns null.
 */
package pl.norvodor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewButtonDrawableBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
