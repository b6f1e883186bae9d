package com.evnenor.collab.assetscache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database
@TypeConverters(value = [Converters::class])
abstract class AssetDatabase : RoomDatabase()
{
	/**
	 * Gives access to the asset table.
	 */
	abstract fun o(): AssetDao

	/**
	 * Gives access to the project queries.
	 */
	abstract fun p(): ProjectDao
}
