/*
 * Compares two clients by whether each is the local client, matching on peerId through
 * isSameClient; anything that is not a Client fails the cast.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient

// Orders the current client before the other clients.
internal class HostAndMeFirstComparator(private val currentClient: Client?) : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        val firstClient = lhs as Client
        val firstIsOther = currentClient?.let { !isSameClient(it, firstClient) }

        val secondClient = rhs as Client
        val secondIsOther = currentClient?.let { !isSameClient(it, secondClient) }

        // false sorts before true, so the local client leads. With a null currentClient, both
        // sides are null and every pair compares equal.
        return compareValues(firstIsOther, secondIsOther)
    }
}
