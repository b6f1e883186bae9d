/*
 * Room queries on the whats_new table: a bulk insert that replaces rows with the same version, a
 * read of every row, and a read of one lastAccessDate.
 */
package com.evnenor.whatsnew

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
interface WhatsNewDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(whatsNewData: List<WhatsNewData>)

    @Query("SELECT * FROM whats_new")
    fun getAll(): List<WhatsNewData>

    @Query("SELECT lastAccessDate from whats_new")
    fun getLastAccessDate(): Date

}
