/*
 * Room database holding asset and project entries at schema version 1, converting UUID fields
 * through Converters and exposing one DAO for each.
 */
package com.evnenor.collab.assetscache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [AssetEntry::class, ProjectEntry::class], version = 1)
@TypeConverters(value = [Converters::class])
abstract class AssetDatabase : RoomDatabase()
{
	abstract fun getAssetDao(): AssetDao

	abstract fun getProjectDao(): ProjectDao
}
