/*
 * Holds one snapshot of per-type byte counters from a WebRTC stats report, together with the time
 * it was taken. Connection.setStatsListener fills the map by calling accumulateStats once for each
 * report entry, keyed by that entry's type, and the two total getters add up the merged Stats.
 */
package com.evnenor.collaboration.connection

import java.math.BigInteger
import java.util.Date
import java.util.LinkedHashMap
import org.webrtc.RTCStats

internal class ConnectionStats(
    val timestamp: Date,
    val stats: LinkedHashMap<String, ConnectionStats.Stat>
) {

    /**
     * Equality and hash depend only on key, so two Stats with the same key are equal whatever
     * their byte counts.
     */
    class Stat(var bytesSent: Long, var bytesReceived: Long, val key: String) {
        override fun equals(other: Any?): Boolean {
            return super.equals(other) ||
                    (other is Stat && other.key == key)
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun toString(): String {
            return "Stat = {key: $key, bytesSent: $bytesSent, bytesReceived: $bytesReceived}"

        }
    }

    fun getTotalBytesSent(): Long {
        var amount = 0L
        stats.values.forEach { amount += it.bytesSent }
        return amount
    }

    fun getTotalBytesReceived(): Long {
        var amount = 0L
        stats.values.forEach { amount += it.bytesReceived }
        return amount
    }

    companion object {
        fun accumulateStats(entry: MutableMap.MutableEntry<*, *>, statsMap: LinkedHashMap<String, Stat>, key: String) {
            // A missing bytesSent or bytesReceived member counts as 0.
            val sentStat = ((entry.value as RTCStats).members.get("bytesSent") as BigInteger?)?.toLong() ?: 0L
            val receivedStat = ((entry.value as RTCStats).members.get("bytesReceived") as BigInteger?)?.toLong() ?: 0L

            // The first entry of a type creates its Stat. Later entries of the same type add to
            // it, so entries of 10 and 5 bytes sent give a total of 15.
            val item = statsMap[key]
            if (item != null) {
                item.bytesSent += sentStat
                item.bytesReceived += receivedStat
            } else {
                val newItem = Stat(sentStat, receivedStat, key)
                statsMap[key] = newItem
            }
        }
    }

    override fun toString(): String {
        return "ConnectionStats= {$timestamp, stats: $stats}"
    }
}
