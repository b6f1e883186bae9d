package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.MembersInjector;

/**
 * Writes the collaboration dependency straight into the dialog's field.
 */
public final class FollowMeClientDialog_MembersInjector implements MembersInjector<FollowMeClientDialog> {
  public static void injectCollaboration(FollowMeClientDialog instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }
}
