/*
 * Binds the views of one inflated layout to typed fields, so callers reach each child without
 * their own lookups. inflate builds the tree from R.layout.R0 and hands its root to bind. bind
 * looks up fifteen children by resource ID in a fixed order and wraps two of them in their own
 * nested bindings. It stores everything in a new instance whose root is the layout itself. The
 * first absent view stops the lookups and leads to an error report naming its ID, so an instance
 * is created only when every required view exists.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableButton;

import unnamed.NullPointerStringThrower;

/**
 * Each field is final and assigned once by the constructor, so it keeps pointing at the view found
 * during bind even if the tree is rearranged later.
 */
public final class FollowOtherClientDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bumpView;

  @NonNull
  public final FrameLayout clientDetails;

  @NonNull
  public final FollowMeClientDetailsItemLayoutBinding clientDetailsItem;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button firstActionButton;

  @NonNull
  public final Button secondActionButton;

  @NonNull
  public final FollowMeMuteContainerSublayoutBinding muteContainer;

  @NonNull
  public final TintableButton openCollaborationButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View topSeparator1;

  @NonNull
  public final Button footerButton;

  public FollowOtherClientDetailsFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bumpView, @NonNull FrameLayout clientDetails,
      @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
      @NonNull Button actionButton, @NonNull LinearLayout headerLayout,
      @NonNull TextView headline, @NonNull TextView message, @NonNull Button firstActionButton,
      @NonNull Button secondActionButton,
      @NonNull FollowMeMuteContainerSublayoutBinding muteContainer,
      @NonNull TintableButton openCollaborationButton, @NonNull LinearLayout titleLayout,
      @NonNull View topSeparator, @NonNull View topSeparator1, @NonNull Button footerButton) {
    this.rootView = rootView;
    this.bumpView = bumpView;
    this.clientDetails = clientDetails;
    this.clientDetailsItem = clientDetailsItem;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.headline = headline;
    this.message = message;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.muteContainer = muteContainer;
    this.openCollaborationButton = openCollaborationButton;
    this.titleLayout = titleLayout;
    this.topSeparator = topSeparator;
    this.topSeparator1 = topSeparator1;
    this.footerButton = footerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FollowOtherClientDetailsFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to the
    // parent without attaching the view, so the root is attached at most once, just below, and
    // only on request.
    View root = inflater.inflate(R.layout.R0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root, but the final cast needs a ConstraintLayout and all fifteen children must be
   * found by ViewBindings.findChildViewById, which searches beneath the root rather than the root
   * itself.
   */
  @NonNull
  public static FollowOtherClientDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // On a missing required view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.c2;
      View bumpView = ViewBindings.findChildViewById(rootView, id);
      if (bumpView == null) {
        break missingId;
      }

      id = R.id.W3;
      FrameLayout clientDetails = ViewBindings.findChildViewById(rootView, id);
      if (clientDetails == null) {
        break missingId;
      }

      id = R.id.t6;
      View clientDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsItem == null) {
        break missingId;
      }
      // The nested binding is built from the found child before later IDs are checked, so a
      // missing view further down discards it along with everything else found so far.
      FollowMeClientDetailsItemLayoutBinding binding_clientDetailsItem = FollowMeClientDetailsItemLayoutBinding.bind(clientDetailsItem);

      id = R.id.B9;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.C9;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.D9;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.wb;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.cf;
      Button firstActionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstActionButton == null) {
        break missingId;
      }

      id = R.id.df;
      Button secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = R.id.Uf;
      View muteContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteContainer == null) {
        break missingId;
      }
      // As with the client details item, this nested binding exists before the remaining five IDs
      // are checked.
      FollowMeMuteContainerSublayoutBinding binding_muteContainer = FollowMeMuteContainerSublayoutBinding.bind(muteContainer);

      id = R.id.dn;
      TintableButton openCollaborationButton = ViewBindings.findChildViewById(rootView, id);
      if (openCollaborationButton == null) {
        break missingId;
      }

      id = R.id.en;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.Mo;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.No;
      View topSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator1 == null) {
        break missingId;
      }

      id = R.id.Ku;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // Every lookup succeeded here, but the cast still fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new FollowOtherClientDetailsFragmentLayoutBinding((ConstraintLayout) rootView,
          bumpView, clientDetails, binding_clientDetailsItem, actionButton, headerLayout,
          headline, message, firstActionButton, secondActionButton, binding_muteContainer,
          openCollaborationButton, titleLayout, topSeparator, topSeparator1, footerButton);
    }
    // Only the first missing ID in lookup order reaches here. For example, with both the R.id.W3
    // and R.id.Ku views absent, the message names the resource for R.id.W3, because the R.id.Ku
    // check never runs.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
