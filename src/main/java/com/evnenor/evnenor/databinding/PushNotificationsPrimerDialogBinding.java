/*
 * Binds the R.layout.L2 dialog content, a ConstraintLayout root with two Buttons, two TextViews
 * and an image, all required. inflate creates the tree and passes the root to bind. bind resolves
 * the five children in a fixed order and creates the binding only when none is missing.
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

public final class PushNotificationsPrimerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView secondText;

  public PushNotificationsPrimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull TextView firstText, @NonNull Button secondButton,
      @NonNull AppCompatImageView image, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.image = image;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order is V6, vf, Bh, Kt, Ot, and id is set before each lookup, so if everything up to Kt
   * exists but Ot does not, the message names R.id.Ot. vf and Ot are the same ID constants that
   * ProposeGoogleSignInBinding looks up for its two TextViews, so both layouts use those ID names.
   */
  @NonNull
  public static PushNotificationsPrimerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.V6;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.vf;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Bh;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Kt;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new PushNotificationsPrimerDialogBinding((ConstraintLayout) rootView, firstButton,
          firstText, secondButton, image, secondText);
    }
    // Uses the resource name of the failing id for the message; the following return null runs
    // only if throwNullPointer returns.
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Returns bind of the inflated root, which is attached to parent only when attachToParent is
   * true; parent must then be non-null.
   */
  @NonNull
  public static PushNotificationsPrimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.L2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
