/*
 * Binds a scrolling dialog layout whose ten children are all required: an image, a shaped image, a
 * progress indicator, three buttons, a button container and three text views. inflate builds the
 * tree from R.layout.Z0 and passes the root to bind. bind resolves each ID in a fixed order,
 * stopping at the first absent one. The instance exposes the root as a ScrollView.
 */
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

public final class FreemiumLimitReachedDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TintableImageView imageView;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button lastButton;

  public FreemiumLimitReachedDialogLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TintableImageView imageView, @NonNull ShapeableImageView shapeableImage,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull LinearLayout buttonContainer,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView footerText,
      @NonNull Button lastButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shapeableImage = shapeableImage;
    this.progressIndicator = progressIndicator;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
    this.lastButton = lastButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static FreemiumLimitReachedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView for the final cast, and its subtree must contain every ID below,
   * checked in the order they appear.
   */
  @NonNull
  public static FreemiumLimitReachedDialogLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // The lookup returns the view already typed as TintableImageView. A view with this ID but
      // another type would fail with ClassCastException here rather than reporting a missing view.
      id = R.id.f4;
      TintableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Gb;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.xe;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.po;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.Wp;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Xp;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.Or;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Pr;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.Ot;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.Ru;
      Button lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast to ScrollView is the last thing that can still fail
      // before the instance is built.
      return new FreemiumLimitReachedDialogLayoutBinding((ScrollView) rootView, imageView,
          shapeableImage, progressIndicator, firstButton, secondButton, buttonContainer,
          titleText, messageText, footerText, lastButton);
    }
    // Only the first absent view is reported. For example, if the progress indicator and the last
    // button are both missing, the message names the resource for R.id.xe.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
