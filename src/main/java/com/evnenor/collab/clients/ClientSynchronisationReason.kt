/*
 * Reasons a client list changes, encoded as ordinals; fromValue throws for values outside 0 to 4.
 */
package com.evnenor.collab.clients

enum class ClientSynchronisationReason {
    Add,
    Remove,
    Update,
    UpdateFollowingState,
    SetPermission;

    val value = ordinal

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ClientSynchronisationReason {
            return values()[value]
        }
    }
}
