/*
 * Binds layout T3, rooted in a ConstraintLayout, to four Buttons, a ViewPager2, a circular
 * progress indicator, a LinearLayout, a FrameLayout and a footer ConstraintLayout. Both inflate
 * overloads end in bind, which looks up eight children in order and stops at the first one absent.
 * The footer field is not looked up: it receives the root itself, so footerLayout and rootView
 * hold the same object.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnenor.evnenor.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import unnamed.NullPointerStringThrower;

public final class ValuePropositionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout footerLayout;

  public ValuePropositionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button skipButton, @NonNull Button nextButton, @NonNull ViewPager2 pager,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull LinearLayout dotsLayout,
      @NonNull Button backButton, @NonNull Button getStartedButton,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.nextButton = nextButton;
    this.pager = pager;
    this.progressIndicator = progressIndicator;
    this.dotsLayout = dotsLayout;
    this.backButton = backButton;
    this.getStartedButton = getStartedButton;
    this.contentFrame = contentFrame;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the root gets no layout params from
   * a parent and stays detached.
   */
  @NonNull
  public static ValuePropositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValuePropositionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, layout params come from it even when attachToParent is false. Attaching
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.T3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuePropositionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID first, so after a break id names the first missing child. For
    // example, with X5, Cd and Ai present but ml missing, the message names ml, and Vp, Yp, Du and
    // Eu are skipped.
    missingId: {
      id = R.id.X5;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.Cd;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.Ai;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.ml;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.Vp;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.Yp;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.Du;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.Eu;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This is not a lookup, so it can never trigger the missing-ID path. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout, before the constructor is
      // reached.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      return new ValuePropositionDialogBinding((ConstraintLayout) rootView, skipButton, nextButton,
          pager, progressIndicator, dotsLayout, backButton, getStartedButton, contentFrame,
          footerLayout);
    }
    // This is reached only by a break. The resource name of id, in package:type/entry form, is
    // appended to the prefix and handed to NullPointerStringThrower.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
