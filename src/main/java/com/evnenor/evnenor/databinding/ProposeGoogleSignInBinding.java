/*
 * Binds the R.layout.K2 view tree, a ConstraintLayout root holding an image, a Button and two
 * TextViews. Either inflate overload creates the tree and passes its root to bind. bind finds the
 * four children by ID and builds the binding only if all of them are present.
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

public final class ProposeGoogleSignInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button loginEeDrive;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ProposeGoogleSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull Button loginEeDrive, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.image = image;
    this.loginEeDrive = loginEeDrive;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go na, Oe, vf, Ot, each setting id first, so the message names the last ID tried. For
   * example, if the Button under R.id.Oe is absent, the report names Oe and the two TextViews are
   * not checked.
   */
  @NonNull
  public static ProposeGoogleSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.na;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.Oe;
      Button loginEeDrive = ViewBindings.findChildViewById(rootView, id);
      if (loginEeDrive == null) {
        break missingId;
      }

      id = R.id.vf;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all four children have been found.
      return new ProposeGoogleSignInBinding((ConstraintLayout) rootView, image, loginEeDrive,
          firstText, secondText);
    }
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }

  /**
   * Inflates with no parent, so the root is not attached and the inflater has no parent to build
   * its layout parameters from; the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ProposeGoogleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProposeGoogleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
