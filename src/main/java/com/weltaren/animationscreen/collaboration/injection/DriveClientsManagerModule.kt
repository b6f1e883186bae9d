/*
 * Dagger module that supplies ICollaborationClientsManager by wrapping the injected ICollaboration
 * client in a CollaborationClientsManager. It has no scope annotation, so Dagger builds a new
 * manager on each request.
 */
package com.weltaren.animationscreen.collaboration.injection

import com.weltaren.animationscreen.collaboration.CollaborationClientsManager
import com.weltaren.animationscreen.collaboration.ICollaborationClientsManager
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import dagger.Module
import dagger.Provides

@Module
class DriveClientsManagerModule {
    @Provides
    fun createClientsManager(collaborationClient: ICollaboration): ICollaborationClientsManager {
        return CollaborationClientsManager(collaborationClient)
    }
}
