/*
 * Binds an update-required dialog rooted in a ScrollView and exposes six required views: a close
 * image, a shapeable image, two buttons and two text views. inflate builds the tree from
 * R.layout.I and calls bind. bind checks the ids in a fixed order and reports the first missing
 * one by resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.NullPointerStringThrower;

public final class CollaborationUpdateRequiredDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TintableImageView closeButton;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final Button openWebButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Button updateButton;

  /**
   * Stores the references without checking them; bind is what makes sure they are non-null.
   */
  public CollaborationUpdateRequiredDialogBinding(@NonNull ScrollView rootView,
      @NonNull TintableImageView closeButton, @NonNull ShapeableImageView shapeableImageView,
      @NonNull Button openWebButton, @NonNull TextView textView, @NonNull TextView secondTextView,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shapeableImageView = shapeableImageView;
    this.openWebButton = openWebButton;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.updateButton = updateButton;
  }

  /**
   * Returns the ScrollView given to bind, typed as such so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollaborationUpdateRequiredDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, instead of
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.I, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollaborationUpdateRequiredDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. For example,
    // if R.id.f4 and R.id.Gb are found but R.id.Dd is not, the message names R.id.Dd.
    missingId: {
      id = R.id.f4;
      TintableImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.f4);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.Gb;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, R.id.Gb);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.Dd;
      Button openWebButton = ViewBindings.findChildViewById(rootView, R.id.Dd);
      if (openWebButton == null) {
        break missingId;
      }

      id = R.id.Nr;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.Nr);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.Ot);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Ru;
      Button updateButton = ViewBindings.findChildViewById(rootView, R.id.Ru);
      if (updateButton == null) {
        break missingId;
      }

      // Reached after all six lookups succeed; the ScrollView cast throws ClassCastException for
      // any other root.
      return new CollaborationUpdateRequiredDialogBinding((ScrollView) rootView, closeButton,
          shapeableImageView, openWebButton, textView, secondTextView, updateButton);
    }
    // Converts the id the block stopped on into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns; the compiler needs the return.
    return null;
  }
}
