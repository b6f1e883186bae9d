/*
 * Wraps a layout whose root is a ConstraintLayout and exposes five of its child views as final
 * fields. inflate builds the tree from R.layout.g1 and passes it to bind. bind looks the children
 * up by id in a fixed order and stops at the first one it cannot find. A binding is constructed
 * only when all five exist, so every field is set once and never changes.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class HelpCenterNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonOpenOfflineHelp;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final TextView helpCenterTitle;

  @NonNull
  public final AppCompatImageView noInternetConnectionImage;

  @NonNull
  public final Button refreshButton;

  public HelpCenterNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonOpenOfflineHelp, @NonNull Button buttonRetry,
      @NonNull TextView helpCenterTitle, @NonNull AppCompatImageView noInternetConnectionImage,
      @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.buttonOpenOfflineHelp = buttonOpenOfflineHelp;
    this.buttonRetry = buttonRetry;
    this.helpCenterTitle = helpCenterTitle;
    this.noInternetConnectionImage = noInternetConnectionImage;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent so the inflater can derive layout parameters from it, but with attachToRoot
   * false, so the call returns the new root rather than parent; the root is then added by hand.
   * With attachToParent true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static HelpCenterNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its declared widget type on assignment, so a view of another
   * class under one of these ids throws ClassCastException. rootView must also be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static HelpCenterNoInternetConnectionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id set.
    int id;
    missingId: {
      id = R.id.r2;
      TextView buttonOpenOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenOfflineHelp == null) {
        break missingId;
      }

      id = R.id.D2;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView helpCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterTitle == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView noInternetConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionImage == null) {
        break missingId;
      }

      id = R.id.ei;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new HelpCenterNoInternetConnectionBinding((ConstraintLayout) rootView,
          buttonOpenOfflineHelp, buttonRetry, helpCenterTitle, noInternetConnectionImage,
          refreshButton);
    }
    // id still holds the lookup that failed: if r2 and D2 are found but Na is not, the message
    // ends in getResourceName(R.id.Na).
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
