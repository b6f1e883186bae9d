/*
 * Wraps an already inflated view whose root is a FrameLayout, exposing five Buttons, five
 * TintableImageViews, a RelativeLayout, a ConstraintLayout and a TextView. bind is the only way to
 * create an instance from a view. There is no inflate here, so the caller must supply the view
 * tree. bind checks all thirteen children in a fixed order and fails on the first one that is
 * absent.
 */
package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import unnamed.NullPointerStringThrower;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TintableImageView firstImage;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TintableImageView secondImage;

  @NonNull
  public final TintableImageView thirdImage;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final TintableImageView fourthImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TintableImageView fifthImage;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views as given with no checks; bind is the path that guarantees each one is
   * non-null.
   */
  public ToolBarBinding(@NonNull FrameLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TintableImageView firstImage,
      @NonNull Button thirdButton, @NonNull TintableImageView secondImage,
      @NonNull TintableImageView thirdImage, @NonNull Button fourthButton,
      @NonNull TintableImageView fourthImage, @NonNull RelativeLayout contentLayout,
      @NonNull Button fifthButton, @NonNull ConstraintLayout containerLayout,
      @NonNull TintableImageView fifthImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.thirdButton = thirdButton;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthButton = fourthButton;
    this.fourthImage = fourthImage;
    this.contentLayout = contentLayout;
    this.fifthButton = fifthButton;
    this.containerLayout = containerLayout;
    this.fifthImage = fifthImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so none of these IDs can match
   * the root itself. The root's type is checked only by the cast at the end.
   */
  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and never after a match, so after a break it names the
    // first missing child. For example, if H1, hh and Yt are found but Zt is not, the message
    // names Zt, and the nine later IDs are never searched.
    missingId: {
      id = R.id.H1;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.hh;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Yt;
      TintableImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.Zt;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.au;
      TintableImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.bu;
      TintableImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.cu;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.du;
      TintableImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.eu;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fu;
      Button fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.gu;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.hu;
      TintableImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.iu;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeed; a root that is not a FrameLayout
      // then throws ClassCastException instead of producing the missing-ID message.
      return new ToolBarBinding((FrameLayout) rootView, firstButton, secondButton, firstImage,
          thirdButton, secondImage, thirdImage, fourthButton, fourthImage, contentLayout,
          fifthButton, containerLayout, fifthImage, titleText);
    }
    // getResourceName maps id to its package:type/entry name, which is concatenated after the
    // fixed prefix and passed to NullPointerStringThrower.throwNullPointer. The null return is
    // reached only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
