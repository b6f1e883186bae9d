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
 * Its icons are optional, but the continue button and first slide must be present.
 */
public final class FreePlanDialogFillAccountDataLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button firstSlide;

  @Nullable
  public final AppCompatImageView fourthIcon;

  @Nullable
  public final AppCompatImageView secondIcon;

  @Nullable
  public final AppCompatImageView thirdIcon;

  public FreePlanDialogFillAccountDataLayoutBinding(@NonNull View rootView,
      @Nullable AppCompatImageView fourthIcon, @Nullable AppCompatImageView secondIcon,
      @Nullable AppCompatImageView thirdIcon, @NonNull Button continueButton,
      @NonNull Button firstSlide) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.firstSlide = firstSlide;
    this.fourthIcon = fourthIcon;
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
    // Inflated unattached so bind gets the layout root.
    View root = inflater.inflate(R.layout.Y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreePlanDialogFillAccountDataLayoutBinding bind(@NonNull View rootView) {
    // The icons are optional; on a missing required view, breaks out with id holding its ID.
    int id;
    missingId: {
      // The field name differs, but this reads the same ID as firstIcon in the other free plan
      // layouts.
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, R.id.i5);
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.j5);
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.k5);
      id = R.id.R9;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.S9;
      Button firstSlide = ViewBindings.findChildViewById(rootView, id);
      if (firstSlide == null) {
        break missingId;
      }

      return new FreePlanDialogFillAccountDataLayoutBinding(rootView, fourthIcon, secondIcon,
          thirdIcon, continueButton, firstSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
