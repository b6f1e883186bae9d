/*
 * Describes a room's master, versions, flags, title and feature switches; most fields are mutable
 * and several may be null.
 */
package com.evnenor.collaboration.rms

interface IRoomDetails {

    val map: Map<String, String>

    var masterName: String?

    var appVersion: String?

    val allowsStoringProject: Boolean

    val audioCollaborationEnabled: Boolean

    val title: String

    var masterPlatform: Int?

    var masterId: String?

    var roomId: String?

    var flags: List<String>

    var modelVersion: String?

    var protocolVersion: String?
}
