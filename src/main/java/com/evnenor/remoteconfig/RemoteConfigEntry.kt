/*
 * One row of remote_configs; id 0 lets Room assign the next key on insert, and postUrl and
 * projectCode may be null.
 */
package com.evnenor.remoteconfig

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "remote_configs")
data class RemoteConfigEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val lastAccess: Date,
    val type: String,
    val title: String,
    val thumbnailUrl: String,
    val postUrl: String? = null,
    val projectCode: String?
)
