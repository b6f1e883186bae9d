/*
 * Connects a FollowMeClientBaseFragment to the views under a layout root. The constructor looks up
 * each view by resource id, stores it in a field of the fragment, and attaches click listeners
 * that call the fragment's handlers. unbind later undoes all of this. Views found with
 * findViewById are optional and can leave their fields null, while views found through
 * Utils.findRequiredView must exist. Each subclass in this package runs this constructor first and
 * calls this unbind last.
 */
package com.evnenor.tools.followme.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.TintableImageView;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class FollowMeClientBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the bindings as already
   * released.
   */
  public FollowMeClientBaseFragment target;

  /**
   * Kept only so unbind can detach the listener. It stays null when the layout has no
   * request_host_permissions view.
   */
  public View requestHostPermissionsView;

  /**
   * Like the field above, this is null when mute_button_click_area is absent, so unbind must check
   * it before use.
   */
  public View muteButtonClickAreaView;

  public View muteEveryoneElseContainerView;

  public FollowMeClientBaseFragment_ViewBinding(final FollowMeClientBaseFragment target,
      View source) {
    this.target = target;

    // This is an optional lookup. If the layout lacks this id, the fragment field is simply null,
    // so fragment code has to null-check it.
    target.requestHostPermissionsContainer = source.findViewById(R.id.request_host_permissions_container);
    View view;
    view = source.findViewById(R.id.request_host_permissions);
    // castView throws an IllegalStateException naming the field if the view is not a TextView. A
    // null view passes through as null, which is why the listener setup below is guarded.
    target.requestHostPermissionsText = Utils.castView(view, R.id.request_host_permissions, "field 'requestHostPermissionsText'", TextView.class);
    if (view != null) {
      requestHostPermissionsView = view;
      // The anonymous listener captures target, so while it is attached the view holds a reference
      // to the fragment. unbind removes it for that reason.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onRequestHostPermissions(v);
        }
      });
    }
    target.followUnfollowContainer = source.findViewById(R.id.follow_unfollow_container);
    // These are required lookups. findRequiredView throws an IllegalStateException naming the
    // field when the id is absent, so every layout bound through this class needs client_avatar,
    // follow_me_client_name and follow_me_follow_information.
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.client_avatar, "field 'avatar'"), R.id.client_avatar, "field 'avatar'", TintableImageView.class);
    target.clientName = Utils.castView(Utils.findRequiredView(source, R.id.follow_me_client_name, "field 'clientName'"), R.id.follow_me_client_name, "field 'clientName'", TextView.class);
    target.followingDescriptionView = Utils.castView(Utils.findRequiredView(source, R.id.follow_me_follow_information, "field 'followingDescriptionView'"), R.id.follow_me_follow_information, "field 'followingDescriptionView'", TextView.class);
    target.muteContainer = source.findViewById(R.id.mute_container);
    target.mutedMicIcon = Utils.castView(source.findViewById(R.id.muted_mic_view), R.id.muted_mic_view, "field 'mutedMicIcon'", TintableImageView.class);
    target.followUnfollowExplanation = Utils.castView(source.findViewById(R.id.follow_unfollow_explanation), R.id.follow_unfollow_explanation, "field 'followUnfollowExplanation'", TextView.class);
    target.hostControlsRecording = Utils.castView(source.findViewById(R.id.host_controls_recording), R.id.host_controls_recording, "field 'hostControlsRecording'", TextView.class);
    // The local view is reused for each listener lookup. The field is assigned only inside the
    // null check, so unbind knows which listeners were actually set.
    view = source.findViewById(R.id.mute_button_click_area);
    if (view != null) {
      muteButtonClickAreaView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onMute(v);
        }
      });
    }
    view = source.findViewById(R.id.mute_everyone_else_container);
    if (view != null) {
      muteEveryoneElseContainerView = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onMuteEveryoneElse(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    FollowMeClientBaseFragment target = this.target;
    // The target is checked and cleared before anything else, so a second unbind call fails fast
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops the fragment from holding on to views from this layout.
    target.requestHostPermissionsContainer = null;
    target.requestHostPermissionsText = null;
    target.followUnfollowContainer = null;
    target.avatar = null;
    target.clientName = null;
    target.followingDescriptionView = null;
    target.muteContainer = null;
    target.mutedMicIcon = null;
    target.followUnfollowExplanation = null;
    target.hostControlsRecording = null;

    // These views were optional, so each one is detached only if the constructor found and stored
    // it.
    if (requestHostPermissionsView != null) {
      requestHostPermissionsView.setOnClickListener(null);
      requestHostPermissionsView = null;
    }
    if (muteButtonClickAreaView != null) {
      muteButtonClickAreaView.setOnClickListener(null);
      muteButtonClickAreaView = null;
    }
    if (muteEveryoneElseContainerView != null) {
      muteEveryoneElseContainerView.setOnClickListener(null);
      muteEveryoneElseContainerView = null;
    }
  }
}
