/*
 * Declares the Room queries on the assets table: lookup by one or several project UUIDs, a full
 * listing, inserts that replace on conflict, and deletes.
 */
package com.evnenor.collab.assetscache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.UUID

@Dao
interface AssetDao
{
	@Query("SELECT * FROM assets WHERE project_uuid = (:projectUuid)")
	fun findByProjectUuid(projectUuid: UUID): List<AssetEntry>

	@Query("SELECT * FROM assets WHERE project_uuid IN (:projectUuids)")
	fun findByProjectUuids(projectUuids: List<UUID>): List<AssetEntry>

	// Reads the rows for the given projects and writes them back with REPLACE in one transaction,
	// returning the rows it read.
	@Transaction
	fun insertAndFetch(projectUuids: List<UUID>): List<AssetEntry>
	{
		val result = findByProjectUuids(projectUuids)
		insert(result)
		return result
	}

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(assets: List<AssetEntry?>)

	@Delete
	fun delete(assetEntries: ArrayList<AssetEntry?>?)

	@get:Query("SELECT * FROM assets")
	val all: List<AssetEntry>
}
