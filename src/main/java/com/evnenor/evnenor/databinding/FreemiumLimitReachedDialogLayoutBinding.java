package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

/**
 * Every view is required, so every field is non-null once bind returns.
 */
public final class FreemiumLimitReachedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TintableImageView icon;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView link;

  @NonNull
  public final Button signLeftButton;

  public FreemiumLimitReachedDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TintableImageView icon, @NonNull ShapeableImageView shapeableImageView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView title, @NonNull TextView description, @NonNull TextView link,
      @NonNull Button signLeftButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.shapeableImageView = shapeableImageView;
    this.progressIndicator = progressIndicator;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonsContainer = buttonsContainer;
    this.title = title;
    this.description = description;
    this.link = link;
    this.signLeftButton = signLeftButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FreemiumLimitReachedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; to attach it, a non-null parent must be passed.
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreemiumLimitReachedDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.f4;
      TintableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.Gb;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.xe;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.po;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.Wp;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.Xp;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.Or;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.Pr;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.Ru;
      Button signLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (signLeftButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException.
      return new FreemiumLimitReachedDialogLayoutBinding((ScrollView) rootView, icon,
          shapeableImageView, progressIndicator, leftButton, rightButton, buttonsContainer,
          title, description, link, signLeftButton);
    }
    // id names the first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwWithMessage("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
