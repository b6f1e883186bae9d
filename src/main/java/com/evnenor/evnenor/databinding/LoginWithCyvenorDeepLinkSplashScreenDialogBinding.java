/*
 * Wraps a layout whose root is a LinearLayout and exposes that same root a second time as
 * splashScreenHolderLinearLayout. inflate builds the tree from R.layout.C1, and bind performs no
 * child lookups, so it cannot fail on a missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class LoginWithCyvenorDeepLinkSplashScreenDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout splashScreenHolderLinearLayout;

  public LoginWithCyvenorDeepLinkSplashScreenDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout splashScreenHolderLinearLayout) {
    this.rootView = rootView;
    this.splashScreenHolderLinearLayout = splashScreenHolderLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithCyvenorDeepLinkSplashScreenDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.C1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithCyvenorDeepLinkSplashScreenDialogBinding bind(@NonNull View rootView) {
    // A null rootView goes to NullPointerStringThrower with the parameter name as the message,
    // before any cast is tried.
    if (rootView == null) {
      NullPointerStringThrower.throwNullPointer("rootView");
      return null;
    }

    // Both fields end up referencing the same view, and a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout splashScreenHolderLinearLayout = (LinearLayout) rootView;

    return new LoginWithCyvenorDeepLinkSplashScreenDialogBinding((LinearLayout) rootView,
        splashScreenHolderLinearLayout);
  }
}
