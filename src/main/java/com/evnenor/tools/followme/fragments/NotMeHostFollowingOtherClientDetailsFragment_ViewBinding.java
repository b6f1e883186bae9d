/*
 * Adds one required view to the base bindings for NotMeHostFollowingOtherClientDetailsFragment.
 * The make_everyone_follow_me text view is stored in the fragment's makeEveryOneFollowClientText
 * field and wired to onMakeEveryoneFollowMe. unbind releases it, then the base bindings.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import com.evnenor.evnenor.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public final class NotMeHostFollowingOtherClientDetailsFragment_ViewBinding extends FollowMeClientBaseFragment_ViewBinding {
  public NotMeHostFollowingOtherClientDetailsFragment target;

  public View makeEveryoneFollowMeView;

  public NotMeHostFollowingOtherClientDetailsFragment_ViewBinding(
      final NotMeHostFollowingOtherClientDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws during construction if the layout lacks make_everyone_follow_me, before this class
    // sets any listener.
    view = Utils.findRequiredView(source, R.id.make_everyone_follow_me, "field 'makeEveryOneFollowClientText'");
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
    NotMeHostFollowingOtherClientDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.makeEveryOneFollowClientText = null;

    // Detaching the listener releases the fragment reference it captured.
    makeEveryoneFollowMeView.setOnClickListener(null);
    makeEveryoneFollowMeView = null;

    super.unbind();
  }
}
