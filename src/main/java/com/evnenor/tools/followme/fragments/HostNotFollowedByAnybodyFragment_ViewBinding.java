/*
 * Adds to the base binding for HostNotFollowedByAnybodyFragment: a restrictions row that calls
 * onRestrictions, a current-preset label, and a make_everyone_follow_me text view that calls
 * onMakeEveryoneFollowMe. All three are required views. Construction chains to the base first, and
 * unbind clears these bindings before handing off to the base unbind.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class HostNotFollowedByAnybodyFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  public HostNotFollowedByAnybodyFragment target;

  public View restrictionsContainerView;

  public View makeEveryoneFollowMeView;

  public HostNotFollowedByAnybodyFragment_ViewBinding(final HostNotFollowedByAnybodyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Stored as a plain View with no cast. onRestrictions is called without the clicked view.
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
    // The same view serves as the fragment's text field and as the click target kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowClientText' and method 'onMakeEveryoneFollowMe'");
    target.makeEveryOneFollowClientText = Utils.castView(view, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowClientText'", TextView.class);
    makeEveryoneFollowMeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakeEveryoneFollowMe(v);
      }
    });
  }

  @Override
  public void unbind() {
    HostNotFollowedByAnybodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restrictionsContainer = null;
    target.currentPresetText = null;
    target.makeEveryOneFollowClientText = null;

    // Both views came from findRequiredView, so they are non-null here and can be detached
    // directly.
    restrictionsContainerView.setOnClickListener(null);
    restrictionsContainerView = null;
    makeEveryoneFollowMeView.setOnClickListener(null);
    makeEveryoneFollowMeView = null;

    // Releases the shared views that the base constructor bound.
    super.unbind();
  }
}
