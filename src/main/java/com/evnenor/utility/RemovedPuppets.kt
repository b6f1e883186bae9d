/*
 * Counts of removed graphic and audio puppets, both zero by default.
 */
package com.evnenor.utility

data class RemovedPuppets(
    val graphic: Int = 0,
    val audio: Int = 0
)
