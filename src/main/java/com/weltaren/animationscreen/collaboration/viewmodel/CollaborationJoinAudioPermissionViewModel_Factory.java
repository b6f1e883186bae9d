/*
 * Builds a CollaborationJoinAudioPermissionViewModel from the ICollaboration held by
 * collaborationProvider, which must be set before get() is called.
 */
package com.weltaren.animationscreen.collaboration.viewmodel;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollaborationJoinAudioPermissionViewModel_Factory implements Factory<CollaborationJoinAudioPermissionViewModel> {
  public Provider<ICollaboration> collaborationProvider;

  @Override
  public CollaborationJoinAudioPermissionViewModel get() {
    return newInstance(collaborationProvider.get());
  }

  public static CollaborationJoinAudioPermissionViewModel newInstance(
      ICollaboration collaboration) {
    // newInstance skips the provider, for callers that already hold an ICollaboration.
    return new CollaborationJoinAudioPermissionViewModel(collaboration);
  }
}
