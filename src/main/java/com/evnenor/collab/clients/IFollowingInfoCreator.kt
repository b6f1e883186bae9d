/*
 * Supplies the following info for local following, possibly null.
 */
package com.evnenor.collab.clients

fun interface IFollowingInfoCreator {
    fun create(): FollowingInfo?
}
