package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * A view binding wrapper class which binds a layout XML file to its root view object in a type-safe manner.
 */
public final class DiscoverJoinGroupDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  public DiscoverJoinGroupDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull TextView firstText, @NonNull TintableImageView imageView, @NonNull TextView secondText,
      @NonNull Button secondButton, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.imageView = imageView;
    this.secondText = secondText;
    this.secondButton = secondButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverJoinGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only if requested; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverJoinGroupDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block to report its id.
    int id;
    // Lookups run in order and stop at the first missing view, whose id is then reported.
    missingId: {
      id = R.id.l3;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.U4;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.E6;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Na;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.Bd;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Bound as a LinearProgressIndicator here while another layout binds the same id as a
      // circular one; the type must match this layout's view.
      id = R.id.ql;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DiscoverJoinGroupDialogBinding((ConstraintLayout) rootView, firstButton, firstText,
          imageView, secondText, secondButton, progressIndicator);
    }
    // Reached only via a break with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Unreachable, because the preceding call always throws.
    return null;
  }
}
