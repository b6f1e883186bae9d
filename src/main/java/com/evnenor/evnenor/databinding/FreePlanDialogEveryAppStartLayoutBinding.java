/*
 * Binds a dialog layout with four required buttons and five optional views, namely three icons and
 * two subtitles. inflate creates the tree from R.layout.X0 and passes the root to bind. bind
 * checks the buttons in order, stores the optional views as they are found or as null, and returns
 * an instance only when all four buttons exist.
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

public final class FreePlanDialogEveryAppStartLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @Nullable
  public final AppCompatImageView firstIcon;

  @Nullable
  public final AppCompatImageView thirdIcon;

  @Nullable
  public final AppCompatImageView secondIcon;

  @Nullable
  public final TextView subtitle;

  @Nullable
  public final TextView secondarySubtitle;

  @NonNull
  public final Button thirdButton;

  public FreePlanDialogEveryAppStartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull Button firstButton, @NonNull Button secondButton,
      @Nullable AppCompatImageView firstIcon, @Nullable AppCompatImageView thirdIcon,
      @Nullable AppCompatImageView secondIcon, @Nullable TextView subtitle,
      @Nullable TextView secondarySubtitle, @NonNull Button thirdButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.thirdIcon = thirdIcon;
    this.secondIcon = secondIcon;
    this.subtitle = subtitle;
    this.secondarySubtitle = secondarySubtitle;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreePlanDialogEveryAppStartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast. Optional views are looked up between
   * the third and fourth required button, so they are resolved only once R.id.A3, R.id.T4 and
   * R.id.Y4 all exist.
   */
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
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Y4;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The field thirdIcon comes from R.id.j5 and secondIcon from R.id.k5.
      // FreePlanDialogContinueLayoutBinding stores R.id.j5 as secondIcon and R.id.k5 as thirdIcon,
      // so fields with the same name may refer to different IDs across these bindings.
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.i5);
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.j5);
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.k5);
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.o6);
      // Neither subtitle lookup can stop binding; an absent subtitle is stored as null.
      TextView secondarySubtitle = ViewBindings.findChildViewById(rootView, R.id.Na);

      // Checked last, so when this button is missing, the optional lookups above have already run
      // and their results are discarded.
      id = R.id.Uu;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The constructor takes the icons in the order first, third, second, matching its parameter
      // list rather than the ID order.
      return new FreePlanDialogEveryAppStartLayoutBinding((ConstraintLayout) rootView, actionButton,
          firstButton, secondButton, firstIcon, thirdIcon, secondIcon, subtitle, secondarySubtitle,
          thirdButton);
    }
    // The message can only name one of the four required button IDs, since optional lookups never
    // set id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
