/*
 * Holds typed references to the views of a layout so callers reach them without repeated lookups.
 * inflate builds the view tree from R.layout.C0 and hands it to bind. bind finds five child views
 * by id, casts each to its expected type and builds the binding. If a child is absent, bind passes
 * that id's resource name to NullPointerStringThrower.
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

public final class FeatureNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Button secondButton;

  public FeatureNoInternetConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull Button firstButton, @NonNull TextView secondText,
      @NonNull AppCompatImageView image, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstButton = firstButton;
    this.secondText = secondText;
    this.image = image;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout params but leaves attaching to the step below. With attachToParent true, parent must
    // be non-null, or addView fails.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureNoInternetConnectionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so when a lookup returns null and breaks out of the
    // block, the code after it reports that exact view. Lookups run in order, so when several
    // views are missing only the first is named.
    missingId: {
      id = R.id.r2;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.D2;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Eb;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ei;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A root of another
      // type therefore surfaces as a ClassCastException here, not as a missing-id report.
      return new FeatureNoInternetConnectionBinding((ConstraintLayout) rootView, firstText,
          firstButton, secondText, image, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
