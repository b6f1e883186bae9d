/*
 * Binds the follow and unfollow text views of NotMeHostDetailsFragment and a host-permissions
 * request view on top of the base bindings. request_host_permissions is optional in the base but
 * required here. This constructor runs after the base one, so its listener replaces the base
 * listener on that view. unbind clears the subclass's own fields and listeners before calling the
 * base unbind.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class NotMeHostDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  public NotMeHostDetailsFragment target;

  /**
   * Only the listener needs releasing, because this class stores the view in no fragment field.
   */
  public View hostPermissionsRequestView;

  public View followTextView;

  public View unfollowTextView;

  public NotMeHostDetailsFragment_ViewBinding(final NotMeHostDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.follow_text, "field 'followText'");
    target.followText = Utils.castView(view, R.id.follow_text, "field 'followText'", TextView.class);
    followTextView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollow(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unfollow_text, "field 'unfollowText'");
    target.unfollowText = Utils.castView(view, R.id.unfollow_text, "field 'unfollowText'", TextView.class);
    unfollowTextView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnFollow(v);
      }
    });
    // setOnClickListener replaces the listener the base constructor attached to this same view.
    // Both listeners call onRequestHostPermissions, and only this one stays attached, so a click
    // is handled once.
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
    NotMeHostDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followText = null;
    target.unfollowText = null;

    followTextView.setOnClickListener(null);
    followTextView = null;
    unfollowTextView.setOnClickListener(null);
    unfollowTextView = null;
    // The base unbind clears this view's listener again through its own reference, which has no
    // further effect.
    hostPermissionsRequestView.setOnClickListener(null);
    hostPermissionsRequestView = null;

    super.unbind();
  }
}
