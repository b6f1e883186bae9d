package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import dagger.MembersInjector;

/**
 * Static setters that write each dependency straight into the fragment's fields.
 */
public final class FollowMeAllClientsInfoFragment_MembersInjector implements MembersInjector<FollowMeAllClientsInfoFragment> {
  /**
   * The fields assigned here must stay non-private on the fragment or these writes cannot compile.
   */
  public static void injectFollowing(FollowMeAllClientsInfoFragment instance, IFollowing following) {
    instance.following = following;
  }

  public static void injectCollaboration(FollowMeAllClientsInfoFragment instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }

  public static void injectProjectMetadata(FollowMeAllClientsInfoFragment instance,
      IProjectMetadata projectMetadata) {
    instance.projectMetadata = projectMetadata;
  }
}
