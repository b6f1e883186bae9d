/*
 * Fills `DriveInviteDialog`'s collaboration dependency for Dagger. `injectMembers` asks the
 * provider for an `ICollaboration` on every call and passes it to `injectCollaboration`, which
 * assigns the field directly. That direct assignment requires the field to be visible from this
 * package.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DriveInviteDialog_MembersInjector implements MembersInjector<DriveInviteDialog> {
  private final Provider<ICollaboration> collaborationProvider;

  public DriveInviteDialog_MembersInjector(Provider<ICollaboration> collaborationProvider) {
    this.collaborationProvider = collaborationProvider;
  }

  @Override
  public void injectMembers(DriveInviteDialog instance) {
    // Whether `get` returns a shared or a new instance depends on how the provider's binding is
    // scoped.
    injectCollaboration(instance, collaborationProvider.get());
  }

  public static void injectCollaboration(DriveInviteDialog instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }
}
