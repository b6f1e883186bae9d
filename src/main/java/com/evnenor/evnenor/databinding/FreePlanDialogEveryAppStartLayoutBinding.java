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

/**
 * Both icons and subtitles are nullable, so callers must check them; the three slide buttons and
 * the action button are required.
 */
public final class FreePlanDialogEveryAppStartLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button firstSlide;

  @NonNull
  public final Button secondSlide;

  @Nullable
  public final AppCompatImageView firstIcon;

  @Nullable
  public final AppCompatImageView umpIcon;

  @Nullable
  public final AppCompatImageView secondIcon;

  @Nullable
  public final TextView subtitle;

  @Nullable
  public final TextView secondarySubtitle;

  @NonNull
  public final Button thirdSlide;

  public FreePlanDialogEveryAppStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull Button firstSlide, @NonNull Button secondSlide,
      @Nullable AppCompatImageView firstIcon, @Nullable AppCompatImageView umpIcon,
      @Nullable AppCompatImageView secondIcon, @Nullable TextView subtitle,
      @Nullable TextView secondarySubtitle, @NonNull Button thirdSlide) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstSlide = firstSlide;
    this.secondSlide = secondSlide;
    this.firstIcon = firstIcon;
    this.umpIcon = umpIcon;
    this.secondIcon = secondIcon;
    this.subtitle = subtitle;
    this.secondarySubtitle = secondarySubtitle;
    this.thirdSlide = thirdSlide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePlanDialogEveryAppStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreePlanDialogEveryAppStartLayoutBinding bind(@NonNull View rootView) {
    // Icons and subtitles are optional; on a missing required view, breaks out with id holding its ID.
    int id;
    missingId: {
      id = R.id.A3;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.T4;
      Button firstSlide = ViewBindings.findChildViewById(rootView, id);
      if (firstSlide == null) {
        break missingId;
      }

      id = R.id.Y4;
      Button secondSlide = ViewBindings.findChildViewById(rootView, id);
      if (secondSlide == null) {
        break missingId;
      }

      // These optional lookups come between required ones, and none of them can end the binding.
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.i5);
      AppCompatImageView umpIcon = ViewBindings.findChildViewById(rootView, R.id.j5);
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.k5);
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.o6);
      TextView secondarySubtitle = ViewBindings.findChildViewById(rootView, R.id.Na);

      id = R.id.Uu;
      Button thirdSlide = ViewBindings.findChildViewById(rootView, id);
      if (thirdSlide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new FreePlanDialogEveryAppStartLayoutBinding((ConstraintLayout) rootView, actionButton,
          firstSlide, secondSlide, firstIcon, umpIcon, secondIcon, subtitle, secondarySubtitle,
          thirdSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
