/*
 * Collects the views of a ConstraintLayout-rooted layout into final fields, including three
 * included sublayouts that get their own bindings. inflate builds the tree from R.layout.F0,
 * optionally adds it to parent, and calls bind. bind looks up each required id in turn. For the
 * three includes, it finds the included root as a plain View and immediately binds it with the
 * matching sublayout binding class, so errors inside an include surface before later outer ids are
 * checked. A missing outer id ends the block and produces a message naming that resource.
 */
package com.evnenor.evnenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnenor.evnenor.R;

import unnamed.NullPointerStringThrower;

public final class FollowHostDetailsFragmentLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.a and typed only as View, so a view of any class with that id is accepted.
   */
  public final View containerView;

  public final View backgroundView;

  public final FrameLayout layoutFollowMeShareButton;

  /**
   * Holds the sublayout binding built from the view under R.id.t6, not the raw view.
   */
  public final FollowMeClientDetailsItemLayoutBinding clientAvatarContainerView;

  public final TextView usernameTextView;

  public final Button endPresentationButton;

  /**
   * Like clientAvatarContainerView, this is a binding for an included sublayout, built from the
   * view with R.id.Uf.
   */
  public final FollowMeMuteContainerSublayoutBinding muteSwitchContainer;

  public final FollowMeHostRestrictionsSublayoutBinding hostRestrictionsSwitchContainer;

  public final View footerDivider1View;

  public final View footerDivider2View;

  public FollowHostDetailsFragmentLayoutBinding(ConstraintLayout rootView,
      View containerView, View backgroundView, FrameLayout layoutFollowMeShareButton,
      FollowMeClientDetailsItemLayoutBinding clientAvatarContainerView,
      TextView usernameTextView, Button endPresentationButton,
      FollowMeMuteContainerSublayoutBinding muteSwitchContainer,
      FollowMeHostRestrictionsSublayoutBinding hostRestrictionsSwitchContainer,
      View footerDivider1View, View footerDivider2View) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.backgroundView = backgroundView;
    this.layoutFollowMeShareButton = layoutFollowMeShareButton;
    this.clientAvatarContainerView = clientAvatarContainerView;
    this.usernameTextView = usernameTextView;
    this.endPresentationButton = endPresentationButton;
    this.muteSwitchContainer = muteSwitchContainer;
    this.hostRestrictionsSwitchContainer = hostRestrictionsSwitchContainer;
    this.footerDivider1View = footerDivider1View;
    this.footerDivider2View = footerDivider2View;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast. Every child is required, including the
   * three include roots.
   */
  public static FollowHostDetailsFragmentLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.a;
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.d2;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.W3;
      FrameLayout layoutFollowMeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowMeShareButton == null) {
        break missingId;
      }

      id = R.id.t6;
      View clientAvatarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (clientAvatarContainerView == null) {
        break missingId;
      }
      // The nested bind runs before R.id.D9 is looked up, so a fault inside the include is
      // reported ahead of any later outer id.
      FollowMeClientDetailsItemLayoutBinding binding_clientAvatarContainerView = FollowMeClientDetailsItemLayoutBinding.bind(clientAvatarContainerView);

      id = R.id.D9;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.cf;
      Button endPresentationButton = ViewBindings.findChildViewById(rootView, id);
      if (endPresentationButton == null) {
        break missingId;
      }

      id = R.id.Uf;
      View muteSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitchContainer == null) {
        break missingId;
      }
      FollowMeMuteContainerSublayoutBinding binding_muteSwitchContainer = FollowMeMuteContainerSublayoutBinding.bind(muteSwitchContainer);

      id = R.id.kn;
      View hostRestrictionsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostRestrictionsSwitchContainer == null) {
        break missingId;
      }
      // This is the last of the three includes; only the footer dividers R.id.Mo and R.id.No are
      // checked after it.
      FollowMeHostRestrictionsSublayoutBinding binding_hostRestrictionsSwitchContainer = FollowMeHostRestrictionsSublayoutBinding.bind(hostRestrictionsSwitchContainer);

      id = R.id.Mo;
      View footerDivider1View = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider1View == null) {
        break missingId;
      }

      id = R.id.No;
      View footerDivider2View = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider2View == null) {
        break missingId;
      }

      return new FollowHostDetailsFragmentLayoutBinding((ConstraintLayout) rootView,
          containerView, backgroundView, layoutFollowMeShareButton,
          binding_clientAvatarContainerView, usernameTextView, endPresentationButton,
          binding_muteSwitchContainer, binding_hostRestrictionsSwitchContainer,
          footerDivider1View, footerDivider2View);
    }
    // id keeps the value of the check that broke out; for example, R.id.cf when
    // endPresentationButton is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerStringThrower.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally; callers would then receive null.
    return null;
  }

  public static FollowHostDetailsFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent's layout params. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.F0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails with the root already inside parent.
    return bind(root);
  }
}
