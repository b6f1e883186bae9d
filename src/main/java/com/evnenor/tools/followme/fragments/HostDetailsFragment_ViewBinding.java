/*
 * Extends the base binding with the controls specific to HostDetailsFragment: a restrictions row
 * and a make-everyone-follow-client action, both wired to fragment handlers, plus a preset label,
 * an explanation view and three separators. The base constructor runs first, so all shared fields
 * are set before these. Every view here is required, so the layout must contain all of them or
 * construction throws. unbind clears this class's fields and listeners and then delegates to the
 * base unbind.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class HostDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  /**
   * This copy of the target has the narrower type and hides the base class field. Each class
   * checks and clears its own copy in unbind.
   */
  public HostDetailsFragment target;

  public View restrictionsContainerView;

  public View makeEveryoneFollowClientView;

  public HostDetailsFragment_ViewBinding(final HostDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names both the field and the click method, so the exception for a
    // missing view says what depends on it.
    view = Utils.findRequiredView(source, R.id.restrictions_container, "field 'restrictionsContainer' and method 'onRestrictions'");
    target.restrictionsContainer = view;
    restrictionsContainerView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onRestrictions();
      }
    });
    target.currentPresetText = Utils.castView(Utils.findRequiredView(source, R.id.current_preset, "field 'currentPresetText'"), R.id.current_preset, "field 'currentPresetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_client, "field 'makeEveryoneFollow' and method 'makeEveryoneFollowClient'");
    target.makeEveryoneFollow = Utils.castView(view, R.id.make_everyone_follow_client, "field 'makeEveryoneFollow'", TextView.class);
    makeEveryoneFollowClientView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.makeEveryoneFollowClient(v);
      }
    });
    // This uses the same id as the base's optional followUnfollowExplanation lookup. Here the view
    // becomes required, and both fragment fields refer to the same view.
    target.makeEveryOneFollowExplanation = Utils.findRequiredView(source, R.id.follow_unfollow_explanation, "field 'makeEveryOneFollowExplanation'");
    target.aboveMakeEveryoneFollowSeparator = Utils.findRequiredView(source, R.id.above_make_everyone_follow_separator, "field 'aboveMakeEveryoneFollowSeparator'");
    target.belowMakeEveryoneFollowSeparator = Utils.findRequiredView(source, R.id.below_make_everyone_follow_separator, "field 'belowMakeEveryoneFollowSeparator'");
    target.separator3 = Utils.findRequiredView(source, R.id.separator3, "field 'separator3'");
  }

  @Override
  public void unbind() {
    HostDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restrictionsContainer = null;
    target.currentPresetText = null;
    target.makeEveryoneFollow = null;
    target.makeEveryOneFollowExplanation = null;
    target.aboveMakeEveryoneFollowSeparator = null;
    target.belowMakeEveryoneFollowSeparator = null;
    target.separator3 = null;

    // No null checks are needed, because findRequiredView never returned null for these views.
    restrictionsContainerView.setOnClickListener(null);
    restrictionsContainerView = null;
    makeEveryoneFollowClientView.setOnClickListener(null);
    makeEveryoneFollowClientView = null;

    // This is called last so the base bindings stay intact until this class has released its own.
    // A repeat unbind throws above, before reaching here.
    super.unbind();
  }
}
