/*
 * Binds an already inflated camera layout whose root is a CameraFullLayout and exposes six
 * required descendant views as final fields. Only bind is provided, so the caller supplies the
 * root view. bind checks the ids in a fixed order and reports the first missing one by its
 * resource name.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.weltaren.animationscreen.cameraframe.views.CameraFullLayout;

import unnamed.NullPointerStringThrower;

public final class CameraFullModeLayoutBinding implements ViewBinding {
  @NonNull
  public final CameraFullLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final TintableImageView optionsButton;

  @NonNull
  public final TintableImageView blogPostButton;

  @NonNull
  public final TintableImageView zoomButton;

  @NonNull
  public final TintableImageView recordButton;

  /**
   * Keeps the given references without checking them; bind is what makes sure they are non-null.
   */
  public CameraFullModeLayoutBinding(@NonNull CameraFullLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TintableImageView imageView,
      @NonNull TintableImageView optionsButton, @NonNull TintableImageView blogPostButton,
      @NonNull TintableImageView zoomButton, @NonNull TintableImageView recordButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.optionsButton = optionsButton;
    this.blogPostButton = blogPostButton;
    this.zoomButton = zoomButton;
    this.recordButton = recordButton;
  }

  /**
   * Returns the CameraFullLayout given to bind, typed as such so callers need no cast.
   */
  @Override
  @NonNull
  public CameraFullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFullModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the view that was not found. For
    // example, if R.id.e3, R.id.g3 and R.id.W9 are found but R.id.X9 is missing, the message names
    // R.id.X9.
    missingId: {
      id = R.id.e3;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.e3);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.g3;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, R.id.g3);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.W9;
      TintableImageView optionsButton = ViewBindings.findChildViewById(rootView, R.id.W9);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.X9;
      TintableImageView blogPostButton = ViewBindings.findChildViewById(rootView, R.id.X9);
      if (blogPostButton == null) {
        break missingId;
      }

      id = R.id.Y9;
      TintableImageView zoomButton = ViewBindings.findChildViewById(rootView, R.id.Y9);
      if (zoomButton == null) {
        break missingId;
      }

      id = R.id.Im;
      TintableImageView recordButton = ViewBindings.findChildViewById(rootView, R.id.Im);
      if (recordButton == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a CameraFullLayout.
      return new CameraFullModeLayoutBinding((CameraFullLayout) rootView, linearLayout, imageView,
          optionsButton, blogPostButton, zoomButton, recordButton);
    }
    // Builds the message from the resource name of whichever id the block stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer(
        "Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; the compiler requires a return here.
    return null;
  }
}
