/*
 * Supplies ICollaborationClientsManager by passing an ICollaboration from collaborationProvider to
 * the module's createClientsManager. Both public fields must be set before get() is called, and
 * each call asks the provider again.
 */
package com.weltaren.animationscreen.collaboration.injection;

import com.weltaren.animationscreen.collaboration.ICollaborationClientsManager;
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriveClientsManagerModule_ProvidesDriveClientsManagerFactory implements Factory<ICollaborationClientsManager> {
    public DriveClientsManagerModule module;

    public Provider<ICollaboration> collaborationProvider;

    @Override
    public ICollaborationClientsManager get() {
        return provideInstance(module, collaborationProvider.get());
    }

    public static ICollaborationClientsManager provideInstance(
            DriveClientsManagerModule module, ICollaboration collaboration) {
        // checkNotNullFromProvides throws on a null result from the module instead of handing null
        // to the dependent.
        return Preconditions.checkNotNullFromProvides(
                module.createClientsManager(collaboration)
        );
    }
}
