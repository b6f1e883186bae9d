package com.evnenor.evnenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

/**
 * Has no inflate() method. Callers inflate the layout and then call bind() on its root.
 */
public final class CollaborationUsersLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView secondAppCompatImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final AppCompatImageView thirdAppCompatImageView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  public CollaborationUsersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull AppCompatImageView appCompatImageView,
      @NonNull TextView secondTextView, @NonNull ImageView imageView,
      @NonNull AppCompatImageView secondAppCompatImageView, @NonNull TextView thirdTextView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView secondImageView,
      @NonNull LinearLayout secondLinearLayout,
      @NonNull AppCompatImageView thirdAppCompatImageView, @NonNull TextView fourthTextView,
      @NonNull LinearLayout thirdLinearLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.appCompatImageView = appCompatImageView;
    this.secondTextView = secondTextView;
    this.imageView = imageView;
    this.secondAppCompatImageView = secondAppCompatImageView;
    this.thirdTextView = thirdTextView;
    this.linearLayout = linearLayout;
    this.secondImageView = secondImageView;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdAppCompatImageView = thirdAppCompatImageView;
    this.fourthTextView = fourthTextView;
    this.thirdLinearLayout = thirdLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires all twelve children. The search stops at the first one that is missing, so later IDs
   * are not checked in that case.
   */
  @NonNull
  public static CollaborationUsersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so the reported name matches the view that failed.
    missingId: {
      id = R.id.X3;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.X3);
      if (textView == null) {
        break missingId;
      }

      id = R.id.Y3;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, R.id.Y3);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.l4;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, R.id.l4);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.E9;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.E9);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qe;
      // Typed as AppCompatImageView, so the view with this ID must be that class or a subclass, or
      // the assignment fails with a cast error.
      AppCompatImageView secondAppCompatImageView =
          ViewBindings.findChildViewById(rootView, R.id.qe);
      if (secondAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.re;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, R.id.re);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.se;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.se);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.Ho;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, R.id.Ho);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.So;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, R.id.So);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.To;
      AppCompatImageView thirdAppCompatImageView =
          ViewBindings.findChildViewById(rootView, R.id.To);
      if (thirdAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.Uo;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, R.id.Uo);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.Vo;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, R.id.Vo);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout. Otherwise this throws ClassCastException.
      return new CollaborationUsersLayoutBinding((LinearLayout) rootView, textView,
          appCompatImageView, secondTextView, imageView, secondAppCompatImageView, thirdTextView,
          linearLayout, secondImageView, secondLinearLayout, thirdAppCompatImageView,
          fourthTextView, thirdLinearLayout);
    }
    // Builds the message from the resource name of the first missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointerException(
        "Missing required view with ID: ".concat(missingId));
    // Reached only if the helper returns without throwing, which the caller cannot rely on.
    return null;
  }
}
