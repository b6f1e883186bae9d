/*
 * Exposes a FollowingManager through IFollowing and keeps a MutableStateFlow snapshot of its four
 * settings. Queries and actions go straight to the manager. The setters write only to the manager.
 * The store changes afterwards, when the FollowingStateReducer wired up in init sees the matching
 * notification and re-reads the value. Deletion goes through a DeletableComposite that collects
 * the properties passed to addProperty.
 */
package com.weltaren.whiteboard.sdk.source.collaboration.following

import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset
import com.weltaren.whiteboard.sdk.source.wrappers.FollowingManager

import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow

internal class Following(
    followingBinding: FollowingManager,
    notifications: INotifications,
) : IFollowing, IDeletableComposite {

    /**
     * Declared before followingProperty, which receives this object, so the composite already
     * exists if Property calls addProperty while it is being constructed.
     */
    private val composite = DeletableComposite()
    private val followingProperty = Property(followingBinding, this)
    private val following by followingProperty
    /**
     * The initial snapshot is read from the manager here, before init subscribes the reducer to
     * this same flow, so later notifications only patch single fields of it.
     */
    override val store = MutableStateFlow(buildState(following))

    init {
        FollowingStateReducer(store, following).subscribeToNotifications(notifications)
    }

    /**
     * Throws NullPointerException when the manager reports no preset, so construction fails rather
     * than publishing a state with a null preset.
     */
    private fun buildState(followingManager: FollowingManager) = IFollowing.State(
        preset = Objects.requireNonNull(followingManager.preset),
        isUnfollowingHostEnabled = followingManager.isUnfollowingHostEnabled,
        isEditModeFollowsHostEnabled = followingManager.isEditModeFollowsHostEnabled,
        isVoiceChatFollowsHostEnabled = followingManager.isVoiceChatFollowsHostEnabled
    )

    override fun addProperty(prop: Property<*>) {
        composite.addProperty(prop)
    }

    override fun canFollow(client: String): Boolean =
        following.canFollow(client)

    override fun canMakeClientFollowOtherClient(
        client: String,
        clientToFollow: String
    ): Boolean =
        following.canMakeClientFollowOtherClient(client, clientToFollow)

    override fun canMakeEveryoneFollow(client: String): Boolean =
        following.canMakeEveryoneFollow(client)

    override fun canUnfollow(client: String): Boolean =
        following.canUnfollow(client)

    /**
     * Delegates to the composite, which holds whatever properties were registered through
     * addProperty.
     */
    override fun delete() {
        composite.delete()
    }

    override fun follow(client: String) {
        following.follow(client)
    }

    override fun makeClientFollowOtherClient(
        client: String,
        clientToFollow: String
    ) {
        following.makeClientFollowOtherClient(client, clientToFollow)
    }

    override fun makeEveryoneFollow(client: String) {
        following.makeEveryoneFollow(client)
    }

    /**
     * Does not touch store itself; the handler for DidChangeIsEditModeFollowsHostEnabled in the
     * reducer updates it.
     */
    override fun setIsEditModeFollowsHostEnabled(enabled: Boolean) {
        following.isEditModeFollowsHostEnabled = enabled
    }

    override fun setIsUnfollowingHostEnabled(enabled: Boolean) {
        following.isUnfollowingHostEnabled = enabled
    }

    override fun setPreset(preset: CollaborationConfigurationPreset) {
        following.preset = preset
    }

    override fun setVoiceChatFollowsHostEnabled(enabled: Boolean) {
        following.isVoiceChatFollowsHostEnabled = enabled
    }

    override fun unFollow() {
        following.unfollow()
    }
}
