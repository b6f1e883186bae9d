/*
 * Binds the views of an inflated layout to typed fields. inflate builds the tree from R.layout.S0
 * and passes the root to bind. bind resolves eighteen children by resource ID in a fixed order.
 * Three of them, the client details item, the mute container and the host permissions view, are
 * wrapped in nested bindings as soon as they are found. It returns a new instance only when every
 * lookup succeeds. Otherwise the first missing ID is turned into a resource name for an error
 * message, and the lookups after it never run.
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
 * Holds final references to the bound views and sub-bindings. The root is typed as
 * ConstraintLayout because bind casts it to that type.
 */
public final class FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding implements
    ViewBinding {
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
  public final FollowMeHostRestrictionsSublayoutBinding hostPermissions;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View topSeparator1;

  @NonNull
  public final View topSeparator2;

  @NonNull
  public final View topSeparator3;

  @NonNull
  public final Button footerButton;

  /**
   * Stores its arguments without checking them, so bind alone ensures that none is null.
   */
  public FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull View bumpView,
      @NonNull FrameLayout clientDetails,
      @NonNull FollowMeClientDetailsItemLayoutBinding clientDetailsItem,
      @NonNull Button actionButton, @NonNull LinearLayout headerLayout,
      @NonNull TextView headline, @NonNull TextView message, @NonNull Button firstActionButton,
      @NonNull Button secondActionButton,
      @NonNull FollowMeMuteContainerSublayoutBinding muteContainer,
      @NonNull TintableButton openCollaborationButton, @NonNull LinearLayout titleLayout,
      @NonNull FollowMeHostRestrictionsSublayoutBinding hostPermissions,
      @NonNull View topSeparator, @NonNull View topSeparator1, @NonNull View topSeparator2,
      @NonNull View topSeparator3, @NonNull Button footerButton) {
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
    this.hostPermissions = hostPermissions;
    this.topSeparator = topSeparator;
    this.topSeparator1 = topSeparator1;
    this.topSeparator2 = topSeparator2;
    this.topSeparator3 = topSeparator3;
    this.footerButton = footerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root to parent only when attachToParent is true.
   * That path needs parent to be non-null.
   */
  @NonNull
  public static FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Most IDs match those in FollowOtherClientDetailsFragmentLayoutBinding, for example R.id.W3
   * through R.id.en, R.id.Mo, R.id.No and R.id.Ku. This method differs by looking up bumpView
   * under R.id.e2 and by also requiring R.id.kn, R.id.Oo and R.id.Po.
   */
  @NonNull
  public static FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding bind(
      @NonNull View rootView) {
    // On a missing required view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      // bumpView is resolved under R.id.e2 here, not R.id.c2, so the layout must carry this ID.
      id = R.id.e2;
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
      // Built immediately from the found view, so it is discarded if any later required view is
      // missing.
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

      // This lookup sits between the title layout and the separators, so when it fails none of the
      // four separators or the footer button is checked.
      id = R.id.kn;
      View hostPermissions = ViewBindings.findChildViewById(rootView, id);
      if (hostPermissions == null) {
        break missingId;
      }
      // The third nested binding in this method; it is built before the four separator lookups.
      FollowMeHostRestrictionsSublayoutBinding binding_hostPermissions = FollowMeHostRestrictionsSublayoutBinding.bind(hostPermissions);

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

      id = R.id.Oo;
      View topSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator2 == null) {
        break missingId;
      }

      id = R.id.Po;
      View topSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator3 == null) {
        break missingId;
      }

      id = R.id.Ku;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FollowOwnerWithoutHostPermissionsClientDetailsFragmentLayoutBinding(
          (ConstraintLayout) rootView, bumpView, clientDetails, binding_clientDetailsItem,
          actionButton, headerLayout, headline, message, firstActionButton, secondActionButton,
          binding_muteContainer, openCollaborationButton, titleLayout, binding_hostPermissions,
          topSeparator, topSeparator1, topSeparator2, topSeparator3, footerButton);
    }
    // id still holds the ID of the lookup that failed. For example, if R.id.kn is the first absent
    // view, the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
