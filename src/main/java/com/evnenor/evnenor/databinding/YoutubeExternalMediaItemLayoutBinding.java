/*
 * Gives typed access to a media item layout that has a title, a description, a thumbnail, an icon
 * and a container frame under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind, which checks the five children in order. bind builds the binding only when all
 * five are present, and otherwise names the first missing id.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class YoutubeExternalMediaItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView thumbnailView;

  /**
   * Constructor parameters run title, thumbnail, description, icon, container, which is not the
   * field order. The two TextViews would compile if swapped, and so would the two ImageViews, so
   * keep the call in bind in this order.
   */
  public YoutubeExternalMediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ImageView thumbnailView,
      @NonNull TextView descriptionView, @NonNull ImageView iconView,
      @NonNull FrameLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeExternalMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeExternalMediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.f4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeExternalMediaItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. If s3 and t3 resolve but y7 does not, the break leaves id
    // at R.id.y7 and the message names that view.
    missingId: {
      id = R.id.s3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.t3;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.y7;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.Gb;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rw;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new YoutubeExternalMediaItemLayoutBinding((ConstraintLayout) rootView, titleView,
          thumbnailView, descriptionView, iconView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
