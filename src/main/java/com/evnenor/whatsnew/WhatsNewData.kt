/*
 * Room row of the whats_new table, keyed by version. itemsList is stored as JSON text and
 * lastAccessDate as epoch milliseconds through WhatsNewConverters.
 */
package com.evnenor.whatsnew

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "whats_new")
data class WhatsNewData(

    @PrimaryKey
    @ColumnInfo(name = "version")
    val version: String,

    @ColumnInfo(name = "date")
    val date: String,

    @ColumnInfo(name = "itemsList")
    val itemsList: List<WhatsNewItemData>,

    @ColumnInfo(name = "lastAccessDate")
    val lastAccessDate: Date
)
