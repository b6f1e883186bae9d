/*
 * Maps one asset to a row of the assets table, unique by uuid and linked to its project through
 * project_uuid. An id of 0 lets the database assign the key.
 */
package com.evnenor.collab.assetscache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(tableName = "assets", indices = [Index(value = ["uuid"], unique = true), Index(value = ["project_uuid"])])
data class AssetEntry(
    @PrimaryKey(autoGenerate = true) @ColumnInfo("id") val id: Long,
    @ColumnInfo("uuid")val uuid: UUID,
    @ColumnInfo("type") val type: String,
    @ColumnInfo("project_uuid") val projectUuid: UUID,
    @ColumnInfo("erasable") val erasable: Boolean,
    @ColumnInfo("path") val path: String
)
