/*
 * Binds the largest set of controls in this package for
 * OwnerWithoutHostPermissionsOrHostClientDetailsFragment: follow, unfollow, both
 * make-everyone-follow actions, the restrictions row and a host-permissions request, each wired to
 * a fragment handler. It also binds the current-preset label and three separator views. All of
 * them are required, so the layout must provide every id or construction throws. The base
 * constructor runs first and also looks up request_host_permissions, so the listener attached here
 * replaces the base one on that view. unbind releases these bindings and then those of the base.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class OwnerWithoutHostPermissionsOrHostClientDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  /**
   * Concrete-typed target that hides the base field. It is null after unbind, which is what the
   * guard in unbind checks.
   */
  public OwnerWithoutHostPermissionsOrHostClientDetailsFragment target;

  /**
   * Kept only for detaching its listener; no fragment field refers to this view.
   */
  public View hostPermissionsRequestView;

  public View followTextView;

  public View unfollowTextView;

  public View makeEveryoneFollowClientView;

  public View makeEveryoneFollowMeView;

  /**
   * The same view is also stored in the fragment's restrictionsContainer field.
   */
  public View restrictionsContainerView;

  public OwnerWithoutHostPermissionsOrHostClientDetailsFragment_ViewBinding(
      final OwnerWithoutHostPermissionsOrHostClientDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Bindings run in a fixed order. The first missing or wrongly typed view throws and leaves the
    // fragment partly bound, with later fields still unset.
    view = Utils.findRequiredView(source, R.id.follow_text, "field 'followText' and method 'onFollow'");
    target.followText = Utils.castView(view, R.id.follow_text, "field 'followText'", TextView.class);
    followTextView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unfollow_text, "field 'unfollowText' and method 'onUnFollow'");
    target.unfollowText = Utils.castView(view, R.id.unfollow_text, "field 'unfollowText'", TextView.class);
    unfollowTextView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnFollow(v);
      }
    });
    // The handler is makeEveryoneFollowMe, matching OtherClientDetailsFragment rather than the
    // onMakeEveryoneFollowMe name used elsewhere.
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowMeText' and method 'makeEveryoneFollowMe'");
    target.makeEveryOneFollowMeText = Utils.castView(view, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowMeText'", TextView.class);
    makeEveryoneFollowMeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.makeEveryoneFollowMe(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_client, "field 'makeEveryOneFollowClientText' and method 'makeEveryoneFollowClient'");
    target.makeEveryOneFollowClientText = Utils.castView(view, R.id.make_everyone_follow_client, "field 'makeEveryOneFollowClientText'", TextView.class);
    makeEveryoneFollowClientView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.makeEveryoneFollowClient(v);
      }
    });
    // Stored uncast as a View. Unlike the other handlers here, onRestrictions receives no
    // argument.
    view = Utils.findRequiredView(source, R.id.restrictions_container, "field 'restrictionsContainer' and method 'onRestrictions'");
    target.restrictionsContainer = view;
    restrictionsContainerView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestrictions();
      }
    });
    // A required TextView with no listener, so only the fragment reads it.
    target.currentPresetText = Utils.castView(Utils.findRequiredView(source, R.id.current_preset, "field 'currentPresetText'"), R.id.current_preset, "field 'currentPresetText'", TextView.class);
    // The separator3 and separator4 ids are stored under the fragment's separatorToHide3 and
    // separatorToHide4 names.
    target.separatorToHide3 = Utils.findRequiredView(source, R.id.separator3, "field 'separatorToHide3'");
    target.separatorToHide4 = Utils.findRequiredView(source, R.id.separator4, "field 'separatorToHide4'");
    // This is the same id that OtherClientDetailsFragment stores as
    // belowFollowMeContainerSeparator, here under a different field name.
    target.belowMakeFollowMeContainer = Utils.findRequiredView(source, R.id.below_make_follow_me_container, "field 'belowMakeFollowMeContainer'");
    // Bound last and not stored in the fragment. setOnClickListener replaces the base
    // constructor's listener on this same view, so one click calls onRequestHostPermissions once.
    view = Utils.findRequiredView(source, R.id.request_host_permissions, "method 'onRequestHostPermissions'");
    hostPermissionsRequestView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestHostPermissions(v);
      }
    });
  }

  @Override
  public void unbind() {
    OwnerWithoutHostPermissionsOrHostClientDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat unbind throws at the guard above without touching
    // the views.
    this.target = null;

    // Nulls every fragment field this class set. The base fields are left for super.unbind.
    target.followText = null;
    target.unfollowText = null;
    target.makeEveryOneFollowMeText = null;
    target.makeEveryOneFollowClientText = null;
    target.restrictionsContainer = null;
    target.currentPresetText = null;
    target.separatorToHide3 = null;
    target.separatorToHide4 = null;
    target.belowMakeFollowMeContainer = null;

    // All six views came from findRequiredView, so each reference is non-null here.
    followTextView.setOnClickListener(null);
    followTextView = null;
    unfollowTextView.setOnClickListener(null);
    unfollowTextView = null;
    makeEveryoneFollowMeView.setOnClickListener(null);
    makeEveryoneFollowMeView = null;
    makeEveryoneFollowClientView.setOnClickListener(null);
    makeEveryoneFollowClientView = null;
    restrictionsContainerView.setOnClickListener(null);
    restrictionsContainerView = null;
    // The base unbind clears this view's listener a second time through its own field.
    hostPermissionsRequestView.setOnClickListener(null);
    hostPermissionsRequestView = null;

    // Called last, after all subclass views are released, so the base cleanup sees its own target
    // still set.
    super.unbind();
  }
}
