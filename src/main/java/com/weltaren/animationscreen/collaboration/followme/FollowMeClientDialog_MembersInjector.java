/*
 * Sets the collaboration field of a FollowMeClientDialog. create wraps one provider, and
 * injectMembers reads it and assigns the value through injectCollaboration.
 */
package com.weltaren.animationscreen.collaboration.followme;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FollowMeClientDialog_MembersInjector implements MembersInjector<FollowMeClientDialog> {
  public static void injectCollaboration(FollowMeClientDialog instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }

  private final Provider<ICollaboration> collaborationProvider;

  private FollowMeClientDialog_MembersInjector(Provider<ICollaboration> collaborationProvider) {
    this.collaborationProvider = collaborationProvider;
  }

  public static MembersInjector<FollowMeClientDialog> create(Provider<ICollaboration> collaborationProvider) {
    return new FollowMeClientDialog_MembersInjector(collaborationProvider);
  }

  @Override
  public void injectMembers(FollowMeClientDialog instance) {
    // The provider is read on every call, so repeated injection reassigns the field.
    injectCollaboration(instance, collaborationProvider.get());
  }
}
