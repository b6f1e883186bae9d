/*
 * Provides an IFollowing that works whether or not a project is open, forwarding every call to the
 * following object of the project the holder currently has. The target is looked up again on each
 * call, so a project swap takes effect without rebuilding this object. With no project, the can*
 * checks return false and the actions and setters do nothing.
 */
package com.weltaren.whiteboard.sdk.source.collaboration.following

import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset

import kotlinx.coroutines.flow.StateFlow

internal class FollowingInjected(
    private val projectHolder: IProjectHolder
) : IFollowing {

    /**
     * Starts from IFollowing.State.default and is given a lambda that returns the current
     * project's store, or null when the holder has no project.
     */
    override val store: StateFlow<IFollowing.State> = ProjectHolderStoreInjected(
        IFollowing.State.default,
        projectHolder
    ) {
        currentFollowing?.store
    }

    private val currentFollowing: IFollowing?
        get() = projectHolder.project?.following

    /**
     * The comparison with true turns a null result, which means there is no project, into false.
     */
    override fun canFollow(client: String): Boolean =
        currentFollowing?.canFollow(client) == true

    override fun canMakeClientFollowOtherClient(
        client: String,
        clientToFollow: String
    ): Boolean =
        currentFollowing?.canMakeClientFollowOtherClient(client, clientToFollow) == true

    override fun canMakeEveryoneFollow(client: String): Boolean =
        currentFollowing?.canMakeEveryoneFollow(client) == true

    override fun canUnfollow(client: String): Boolean =
        currentFollowing?.canUnfollow(client) == true

    override fun follow(client: String) {
        currentFollowing?.follow(client)
    }

    override fun makeClientFollowOtherClient(
        client: String,
        clientToFollow: String
    ) {
        currentFollowing?.makeClientFollowOtherClient(client, clientToFollow)
    }

    override fun makeEveryoneFollow(client: String) {
        currentFollowing?.makeEveryoneFollow(client)
    }

    override fun setIsEditModeFollowsHostEnabled(enabled: Boolean) {
        currentFollowing?.setIsEditModeFollowsHostEnabled(enabled)
    }

    override fun setIsUnfollowingHostEnabled(enabled: Boolean) {
        currentFollowing?.setIsUnfollowingHostEnabled(enabled)
    }

    override fun setPreset(preset: CollaborationConfigurationPreset) {
        currentFollowing?.setPreset(preset)
    }

    override fun setVoiceChatFollowsHostEnabled(enabled: Boolean) {
        currentFollowing?.setVoiceChatFollowsHostEnabled(enabled)
    }

    override fun unFollow() {
        currentFollowing?.unFollow()
    }
}
