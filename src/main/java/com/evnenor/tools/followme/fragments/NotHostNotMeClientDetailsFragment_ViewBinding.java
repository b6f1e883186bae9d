/*
 * Wires the follow and unfollow text views of NotHostNotMeClientDetailsFragment after the base
 * bindings, forwarding clicks to onFollow and onUnFollow. Both views are required and must be
 * TextViews. unbind mirrors the constructor: the subclass's fields and listeners are released
 * first, then the base's.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class NotHostNotMeClientDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  public NotHostNotMeClientDetailsFragment target;

  public View followTextView;

  public View unfollowTextView;

  public NotHostNotMeClientDetailsFragment_ViewBinding(
      final NotHostNotMeClientDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names only the field, so a missing-view error will not mention the onFollow
    // handler that is also wired here.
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
  }

  @Override
  public void unbind() {
    // Reading into a local before clearing the field lets the code keep using the fragment, while
    // still making a repeat call throw.
    NotHostNotMeClientDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followText = null;
    target.unfollowText = null;

    followTextView.setOnClickListener(null);
    followTextView = null;
    unfollowTextView.setOnClickListener(null);
    unfollowTextView = null;

    // Releases the shared views bound by the base constructor.
    super.unbind();
  }
}
