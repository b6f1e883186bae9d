/*
 * Builds CollaborationClientsManager instances: get pulls one ICollaboration from
 * collaborationProvider and passes it to newInstance, which calls the constructor directly.
 */
package com.weltaren.animationscreen.collaboration;

import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CollaborationClientsManager_Factory implements Factory<CollaborationClientsManager> {
  public Provider<ICollaboration> collaborationProvider;

  @Override
  public CollaborationClientsManager get() {
    // collaborationProvider must be assigned before get runs, and each call builds a new manager.
    return newInstance(collaborationProvider.get());
  }

  public static CollaborationClientsManager newInstance(ICollaboration collaboration) {
    return new CollaborationClientsManager(collaboration);
  }
}
