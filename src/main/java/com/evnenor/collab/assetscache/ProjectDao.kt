/*
 * Room DAO for ProjectEntry rows that reads, upserts and deletes them, and prunes stale projects
 * inside one transaction.
 */
package com.evnenor.collab.assetscache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date
import java.util.UUID

@Dao
interface ProjectDao{
    @Query("SELECT * FROM ProjectEntry")
    fun getAll(): List<ProjectEntry>

    @Query("DELETE FROM ProjectEntry WHERE uuid IN (:uuids)")
    fun deleteByUuids(uuids: List<UUID>)

    @Delete
    fun deleteEntries(entries: List<ProjectEntry>)

    /**
     * A clash on the primary key or on the unique uuid index replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(infoEntry: ProjectEntry)

    @Query("SELECT * FROM ProjectEntry WHERE lastAccess < :date")
    fun findOlderThan(date: Date): List<ProjectEntry>


    /**
     * Deletes the projects older than [date], always keeping the three most recently accessed ones.
     */
    @Transaction
    fun deleteOlderThan(date: Date): List<ProjectEntry> {
        // Sorted oldest first, so all but the last three are removed: five stale projects lose the
        // two oldest, and those two are returned.
        val projectEntries = findOlderThan(date).sortedBy{it.lastAccess}
        val projectsToRemove = if (projectEntries.size > 3) projectEntries.subList(0,projectEntries.size -3) else listOf()
        if(projectsToRemove.isNotEmpty()) deleteEntries(projectsToRemove)
        return projectsToRemove
    }
}
