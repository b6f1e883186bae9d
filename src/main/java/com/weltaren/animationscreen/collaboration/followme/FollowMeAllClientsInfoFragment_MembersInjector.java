/*
 * Fills the following, collaboration and projectMetadata fields of a
 * FollowMeAllClientsInfoFragment. create stores three providers. injectMembers reads each provider
 * once and writes the value through the matching static helper. Those helpers can also be called
 * on their own to set a single field.
 */
package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing;
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FollowMeAllClientsInfoFragment_MembersInjector implements MembersInjector<FollowMeAllClientsInfoFragment> {
  /**
   * Writes the fragment field directly, so the field must be visible from this package. No null
   * check is made.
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

  private final Provider<IFollowing> followingProvider;
  private final Provider<ICollaboration> collaborationProvider;
  private final Provider<IProjectMetadata> projectMetadataProvider;

  private FollowMeAllClientsInfoFragment_MembersInjector(Provider<IFollowing> followingProvider, Provider<ICollaboration> collaborationProvider, Provider<IProjectMetadata> projectMetadataProvider) {
    this.followingProvider = followingProvider;
    this.collaborationProvider = collaborationProvider;
    this.projectMetadataProvider = projectMetadataProvider;
  }

  /**
   * This is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<FollowMeAllClientsInfoFragment> create(Provider<IFollowing> followingProvider, Provider<ICollaboration> collaborationProvider, Provider<IProjectMetadata> projectMetadataProvider) {
    return new FollowMeAllClientsInfoFragment_MembersInjector(followingProvider, collaborationProvider, projectMetadataProvider);
  }

  @Override
  public void injectMembers(FollowMeAllClientsInfoFragment instance) {
    // Fields are set in declaration order. Calling this again reads all three providers again and
    // overwrites the fields.
    injectFollowing(instance, followingProvider.get());
    injectCollaboration(instance, collaborationProvider.get());
    injectProjectMetadata(instance, projectMetadataProvider.get());
  }
}
