/*
 * Binds the profile preview layout R.layout.n0. inflate builds the tree and passes its root to
 * bind. bind resolves three children by id, reuses the root as contentLayout, and hands all five
 * views to the constructor. The first id that resolves to nothing stops bind, and its resource
 * name goes into the error message.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.ConstraintLayoutCS;

import unnamed.NullPointerStringThrower;

public final class DriveProfilePreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayoutCS rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * This is the same object as rootView, because bind passes the root in both slots.
   */
  @NonNull
  public final ConstraintLayoutCS contentLayout;

  @NonNull
  public final TextView titleView;

  /**
   * firstImage and secondImage share a type, so only the argument order keeps them apart.
   */
  public DriveProfilePreviewLayoutBinding(@NonNull ConstraintLayoutCS rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull ConstraintLayoutCS contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayoutCS getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveProfilePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach the view. attachToParent
    // true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveProfilePreviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.k1;
      // The generic lookup casts on assignment. A view of another type under k1 throws
      // ClassCastException rather than being reported missing.
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.y1;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // This cast runs after both image lookups. A root that is not a ConstraintLayoutCS fails
      // with ClassCastException, not with the missing-view message.
      ConstraintLayoutCS contentLayout = (ConstraintLayoutCS) rootView;

      id = R.id.jv;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DriveProfilePreviewLayoutBinding((ConstraintLayoutCS) rootView, firstImage,
          secondImage, contentLayout, titleView);
    }
    // Example: if k1 and y1 are found but jv is absent, id is R.id.jv here and the message names
    // jv.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This line is reached only if throwNullPointer returns normally, in which case the caller
    // receives null.
    return null;
  }
}
