/*
 * Binds a layout with two required buttons and three optional icons. inflate builds the tree from
 * R.layout.Y0 and passes the root to bind. bind reads the icons unchecked, requires R.id.R9 and
 * then R.id.S9, and returns an instance only when both buttons exist.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * Icon fields may hold null when the layout omits those views. Both button fields are guaranteed
 * by bind.
 */
public final class FreePlanDialogFillAccountDataLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @Nullable
  public final AppCompatImageView firstIcon;

  @Nullable
  public final AppCompatImageView secondIcon;

  @Nullable
  public final AppCompatImageView thirdIcon;

  public FreePlanDialogFillAccountDataLayoutBinding(@NonNull View rootView,
      @Nullable AppCompatImageView firstIcon, @Nullable AppCompatImageView secondIcon,
      @Nullable AppCompatImageView thirdIcon, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePlanDialogFillAccountDataLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is kept as a plain View without a cast, so any root type is accepted. A root that is
   * not a ViewGroup yields no children, and binding fails at R.id.R9.
   */
  @NonNull
  public static FreePlanDialogFillAccountDataLayoutBinding bind(@NonNull View rootView) {
    // The icons are optional; on a missing required view, breaks out with id holding its ID.
    int id;
    missingId: {
      // The icon IDs match those read by FreePlanDialogContinueLayoutBinding and map to the same
      // field names. Missing icons become null rather than an error.
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.i5);
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.j5);
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.k5);
      // firstButton is checked before secondButton, so when both are absent, the error names
      // R.id.R9.
      id = R.id.R9;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.S9;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Each icon argument may be null here; only the two buttons were verified.
      return new FreePlanDialogFillAccountDataLayoutBinding(rootView, firstIcon, secondIcon,
          thirdIcon, firstButton, secondButton);
    }
    // id holds R.id.R9 or R.id.S9, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
