/*
 * Dagger MembersInjector that fills the collaboration field of a ShareOptionsDialog. injectMembers
 * asks its Provider for an instance on each call and assigns it through the static
 * injectCollaboration, which can also be called directly.
 */
package com.evnenor.gui.dialogs;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShareOptionsDialog_MembersInjector implements MembersInjector<ShareOptionsDialog> {
  @Override
  public void injectMembers(ShareOptionsDialog instance) {
    injectCollaboration(instance, collaboration.get());
  }

  private final Provider<ICollaboration> collaboration;

  public ShareOptionsDialog_MembersInjector(Provider<ICollaboration> collaboration) {
    this.collaboration = collaboration;
  }

  public static void injectCollaboration(ShareOptionsDialog instance,
      ICollaboration collaboration) {
    instance.collaboration = collaboration;
  }
}
