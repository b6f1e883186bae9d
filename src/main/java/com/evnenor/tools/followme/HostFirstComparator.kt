/*
 * Orders hosts before non-hosts: negating isHost turns hosts into false, which sorts before true,
 * and two clients with the same host status compare as 0.
 */
package com.evnenor.tools.followme

import com.evnenor.collab.clients.Client

internal class HostFirstComparator : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        lhs as Client
        val firstIsNotHost = !lhs.isHost

        rhs as Client
        val secondIsNotHost = !rhs.isHost

        return compareValues(firstIsNotHost, secondIsNotHost)
    }
}
