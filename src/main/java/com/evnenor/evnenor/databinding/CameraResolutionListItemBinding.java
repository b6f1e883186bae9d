package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class CameraResolutionListItemBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView secondaryText;

  public CameraResolutionListItemBinding(final TextView rootView,
      final TextView secondaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static CameraResolutionListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root lends layout params only; it is added to solely when attachToRoot is true, which then
    // needs a non-null root.
    final View view = inflater.inflate(R.layout.r, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Unlike the other bindings, null rootView is rejected up front, since the cast below would
   * otherwise pass null through.
   */
  public static CameraResolutionListItemBinding bind(View rootView) {
    if (rootView == null) {
      NullPointerStringThrower.throwNullPointer("rootView");
      return null;
    }

    // The root view is itself the text view.
    final TextView secondaryText = (TextView) rootView;
    // The same TextView fills both fields, so rootView and secondaryText are always
    // identical; a non-TextView root fails the cast above.
    return new CameraResolutionListItemBinding(secondaryText, secondaryText);
  }
}
