package com.evnenor.collab.assetscache

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * Persistent project
 * @param uuid          Project UUID
 * @param lastAccess    Last usage time
 */
@Entity(indices = [Index(value = ["uuid"], unique = true)])
data class ProjectEntry(@PrimaryKey(autoGenerate = true) val id: Long,
                        val uuid: UUID,
                        val lastAccess:Date)
