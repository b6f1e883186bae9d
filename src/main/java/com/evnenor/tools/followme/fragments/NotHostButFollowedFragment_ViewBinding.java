/*
 * Binds the follow and unfollow text views of NotHostButFollowedFragment on top of the base
 * bindings, sending their clicks to onFollow and onUnFollow. Both views are required. unbind drops
 * the fragment fields and listeners, then lets the base class release the shared views.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class NotHostButFollowedFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  /**
   * Hides the base target with the concrete fragment type, so the handlers below can be called
   * without casts.
   */
  public NotHostButFollowedFragment target;

  public View followTextView;

  public View unfollowTextView;

  public NotHostButFollowedFragment_ViewBinding(final NotHostButFollowedFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if follow_text is missing or, through castView, if it is not a TextView.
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
  }

  @Override
  public void unbind() {
    NotHostButFollowedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followText = null;
    target.unfollowText = null;

    // Removing the listeners drops the references they hold to the fragment.
    followTextView.setOnClickListener(null);
    followTextView = null;
    unfollowTextView.setOnClickListener(null);
    unfollowTextView = null;

    super.unbind();
  }
}
