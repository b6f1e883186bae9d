/*
 * Declares following in a collaboration session: a StateFlow that holds the preset and three
 * host-follow switches, check methods that take client identifiers, actions, and one setter for
 * each State field.
 */
package com.weltaren.whiteboard.sdk.api.collaboration.following

import com.weltaren.whiteboard.sdk.source.wrappers.CollaborationConfigurationPreset
import kotlinx.coroutines.flow.StateFlow

/**
 * Following in a collaboration session: who follows whom, and what the host's followers share.
 */
interface IFollowing {
    data class State(
        val preset: CollaborationConfigurationPreset,
        val isUnfollowingHostEnabled: Boolean,
        val isEditModeFollowsHostEnabled: Boolean,
        val isVoiceChatFollowsHostEnabled: Boolean
    ) {
        companion object {
            /** No session: not restricted, every option off. */
            val default = State(
                preset = CollaborationConfigurationPreset.NotRestricted,
                isUnfollowingHostEnabled = false,
                isEditModeFollowsHostEnabled = false,
                isVoiceChatFollowsHostEnabled = false
            )
        }
    }

    /**
     * Because this is a StateFlow it always has a value, and a new collector gets the latest State
     * first.
     */
    val store: StateFlow<State>

    /**
     * Each can* query takes the same client arguments as the action of the same name below.
     */
    fun canFollow(client: String): Boolean

    fun canMakeClientFollowOtherClient(client: String, clientToFollow: String): Boolean

    fun canMakeEveryoneFollow(client: String): Boolean

    fun canUnfollow(client: String): Boolean

    fun follow(client: String)

    fun makeClientFollowOtherClient(client: String, clientToFollow: String)

    fun makeEveryoneFollow(client: String)

    fun setIsEditModeFollowsHostEnabled(enabled: Boolean)

    fun setIsUnfollowingHostEnabled(enabled: Boolean)

    fun setPreset(preset: CollaborationConfigurationPreset)

    fun setVoiceChatFollowsHostEnabled(enabled: Boolean)

    /**
     * Takes no client, unlike canUnfollow.
     */
    fun unFollow()
}
