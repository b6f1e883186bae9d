package com.evnenor.evnenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evnenor.gui.views.NoImageEditText;

import unnamed.NullPointerStringThrower;

/**
 * The layout is a single edit text, so rootView and urlEditText are the same instance.
 */
public final class WebPuppetAddressBoxBinding implements ViewBinding {
  public final NoImageEditText rootView;

  public final NoImageEditText urlEditText;

  public WebPuppetAddressBoxBinding(NoImageEditText rootView, NoImageEditText urlEditText) {
    this.rootView = rootView;
    this.urlEditText = urlEditText;
  }

  /**
   * A null view throws naming rootView; any other view than a NoImageEditText fails the cast.
   */
  public static WebPuppetAddressBoxBinding bind(View view) {
    if (view != null) {
      NoImageEditText editText = (NoImageEditText) view;
      return new WebPuppetAddressBoxBinding(editText, editText);
    }
    NullPointerStringThrower.throwNullPointer("rootView");
    return null;
  }

  @Override
  @NonNull
  public NoImageEditText getRoot() {
    return rootView;
  }
}
