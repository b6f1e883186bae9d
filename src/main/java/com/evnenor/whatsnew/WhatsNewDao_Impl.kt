/*
 * Implements WhatsNewDao by running SQL on a connection obtained through performBlocking. Writes
 * bind each WhatsNewData field to a positional parameter, passing lists and dates through
 * WhatsNewConverters. Reads step through result rows and rebuild objects with the reverse
 * conversions. Every prepared statement is closed in a finally block, and a NULL headed for a
 * non-null field aborts the call with an IllegalStateException.
 */
package com.evnenor.whatsnew

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
public class WhatsNewDao_Impl(
  __db: RoomDatabase,
) : WhatsNewDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call, so its SQL and its bind order must
   * change together.
   */
  private val __insertAdapterOfWhatsNewData: EntityInsertAdapter<WhatsNewData>
  init {
    this.__db = __db
    this.__insertAdapterOfWhatsNewData = object : EntityInsertAdapter<WhatsNewData>() {
      // The column order here sets the 1-based indexes used in bind: version 1, date 2, itemsList
      // 3, lastAccessDate 4.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `whats_new` (`version`,`date`,`itemsList`,`lastAccessDate`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: WhatsNewData) {
        statement.bindText(1, entity.version)
        statement.bindText(2, entity.date)
        val _tmp: String? = WhatsNewConverters.itemsToJson(entity.itemsList)
        // The converters return null only for null input, and the entity's fields are non-null, so
        // the NULL branches are not taken for a WhatsNewData value.
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
        val _tmp_1: Long? = WhatsNewConverters.dateToTimestamp(entity.lastAccessDate)
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_1)
        }
      }
    }
  }

  public override fun insertAll(whatsNewData: List<WhatsNewData>): Unit {
    // The flags ask for a writable connection inside a transaction, so the whole list is stored
    // together or, on failure, not at all.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfWhatsNewData.insert(_connection, whatsNewData)
    }
  }

  public override fun getLastAccessDate(): Date {
    val _sql: String = "SELECT lastAccessDate from whats_new"
    // The flags ask for a read-only connection without a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Date
        // Only the first row stepped is read, and with no ORDER BY SQLite decides which row that
        // is. An empty table throws, which is why WhatsNewCache.isCacheExpired checks for rows
        // first.
        if (_stmt.step()) {
          val _tmp: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(0)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(0)
          }
          val _tmp_2: Date? = WhatsNewConverters.timestampToDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmp = _tmp_2
          }
          _result = _tmp
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'java.util.Date'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): List<WhatsNewData> {
    val _sql: String = "SELECT * FROM whats_new"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once per query, so the loop does not depend on the column
        // order SELECT * returns; a missing column throws.
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfItemsList: Int = getColumnIndexOrThrow(_stmt, "itemsList")
        val _columnIndexOfLastAccessDate: Int = getColumnIndexOrThrow(_stmt, "lastAccessDate")
        val _result: MutableList<WhatsNewData> = mutableListOf()
        while (_stmt.step()) {
          val _item: WhatsNewData
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpItemsList: List<WhatsNewItemData>
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfItemsList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfItemsList)
          }
          // Malformed JSON comes back as an empty list, so only an SQL NULL reaches the error
          // below.
          val _tmp_1: List<WhatsNewItemData>? = WhatsNewConverters.jsonToItems(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.collections.List<com.evnenor.whatsnew.WhatsNewItemData>', but it was NULL.")
          } else {
            _tmpItemsList = _tmp_1
          }
          val _tmpLastAccessDate: Date
          val _tmp_2: Long?
          if (_stmt.isNull(_columnIndexOfLastAccessDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfLastAccessDate)
          }
          val _tmp_3: Date? = WhatsNewConverters.timestampToDate(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpLastAccessDate = _tmp_3
          }
          _item = WhatsNewData(_tmpVersion,_tmpDate,_tmpItemsList,_tmpLastAccessDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, so Room is asked to supply no converter instances for this DAO; WhatsNewConverters is
     * called through its static functions.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
