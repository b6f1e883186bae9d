package com.evnenor.collab.assetscache

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * Persistent project
 * @param uuid          Project UUID
 * @param lastAccess    Last usage time
 */
@Entity
data class ProjectEntry(@PrimaryKey val id: Long,
                        val uuid: UUID,
                        val lastAccess:Date)
