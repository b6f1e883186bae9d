/*
 * Binds a layout with a required continue button and three image views that may be absent. inflate
 * creates the tree from R.layout.W0 and passes its root to bind. bind resolves the three icons
 * without checking them, then requires R.id.Q9 and builds the instance.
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

public final class FreePlanDialogContinueLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @Nullable
  public final AppCompatImageView firstIcon;

  @Nullable
  public final AppCompatImageView secondIcon;

  @Nullable
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final Button continueButton;

  public FreePlanDialogContinueLayoutBinding(@NonNull View rootView,
      @Nullable AppCompatImageView firstIcon, @Nullable AppCompatImageView secondIcon,
      @Nullable AppCompatImageView thirdIcon, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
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
  public static FreePlanDialogContinueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.W0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is stored as a plain View with no cast, so any root type is accepted. If the root is
   * not a ViewGroup, no child can be found, and the method fails on the continue button.
   */
  @NonNull
  public static FreePlanDialogContinueLayoutBinding bind(@NonNull View rootView) {
    // The icons are optional; on a missing required view, breaks out with id holding its ID.
    int id;
    missingId: {
      // These three lookups never break out, so a layout variant without icons still binds, with
      // those fields set to null.
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.i5);
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.j5);
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.k5);
      id = R.id.Q9;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only when R.id.Q9 resolved; the icons may be any mix of found views and nulls.
      return new FreePlanDialogContinueLayoutBinding(rootView, firstIcon, secondIcon, thirdIcon,
          continueButton);
    }
    // The continue button is the only required view, so this message can only name R.id.Q9.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
