/*
 * Binds four actions for OtherClientDetailsFragment on top of the base bindings: follow, unfollow,
 * make everyone follow me, and make everyone follow the client. Each is a required TextView whose
 * clicks go to the matching fragment method. A separator view below the follow-me row is also
 * bound. The base constructor runs first. unbind clears the five fragment fields, detaches the
 * four listeners and then calls the base unbind, so a second call throws before either part runs.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class OtherClientDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  /**
   * Concrete-typed target that hides the base field, so the handlers below need no casts.
   */
  public OtherClientDetailsFragment target;

  public View followTextView;

  public View unfollowTextView;

  /**
   * This and makeEveryoneFollowClientView hold different views: this one comes from
   * make_everyone_follow_me, the other from make_everyone_follow_client.
   */
  public View makeEveryoneFollowMeView;

  public View makeEveryoneFollowClientView;

  public OtherClientDetailsFragment_ViewBinding(final OtherClientDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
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
    // The handler here is makeEveryoneFollowMe, not the onMakeEveryoneFollowMe that other bindings
    // in this package use for the same id, so the fragment must provide this exact method.
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowMeText' and method 'makeEveryoneFollowMe'");
    target.makeEveryOneFollowMeText = Utils.castView(view, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowMeText'", TextView.class);
    makeEveryoneFollowMeView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.makeEveryoneFollowMe(v);
      }
    });
    // A plain View with no listener. It is only nulled again in unbind.
    target.belowFollowMeContainerSeparator = Utils.findRequiredView(source, R.id.below_make_follow_me_container, "field 'belowFollowMeContainerSeparator'");
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_client, "field 'makeEveryOneFollowClientText' and method 'makeEveryoneFollowClient'");
    // In this fragment, makeEveryOneFollowClientText holds the make_everyone_follow_client view.
    // Two other bindings in this package store make_everyone_follow_me in a field of that name.
    target.makeEveryOneFollowClientText = Utils.castView(view, R.id.make_everyone_follow_client, "field 'makeEveryOneFollowClientText'", TextView.class);
    makeEveryoneFollowClientView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.makeEveryoneFollowClient(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherClientDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followText = null;
    target.unfollowText = null;
    target.makeEveryOneFollowMeText = null;
    target.belowFollowMeContainerSeparator = null;
    target.makeEveryOneFollowClientText = null;

    // Each listener captured target, so clearing it drops the view's reference to the fragment.
    followTextView.setOnClickListener(null);
    followTextView = null;
    unfollowTextView.setOnClickListener(null);
    unfollowTextView = null;
    makeEveryoneFollowMeView.setOnClickListener(null);
    makeEveryoneFollowMeView = null;
    makeEveryoneFollowClientView.setOnClickListener(null);
    makeEveryoneFollowClientView = null;

    // Runs after this class's own cleanup, releasing the views that the base constructor looked
    // up.
    super.unbind();
  }
}
