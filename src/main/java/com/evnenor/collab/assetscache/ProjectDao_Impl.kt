package com.evnenor.collab.assetscache

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.UUID

/**
 * Room data access for the `last_projects` table; each write runs inside its own transaction that
 * is committed only when the statement succeeds.
 */
class ProjectDao_Impl constructor(
    private val __db: RoomDatabase,
) : ProjectDao {
    private val converters: Converters = Converters()

    private val __insertionAdapterOfProjectEntry: EntityInsertionAdapter<ProjectEntry>

    private val __deletionAdapterOfProjectEntry: EntityDeletionOrUpdateAdapter<ProjectEntry>

    init {
        __insertionAdapterOfProjectEntry = object : EntityInsertionAdapter<ProjectEntry>(__db) {
            // `nullif(?, 0)` turns an id of 0 into NULL, so a new entry gets a generated rowid,
            // while a non-zero id replaces the existing row with that id.
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `last_projects` (`id`,`uuid`,`lastAccess`) VALUES (nullif(?, 0),?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: ProjectEntry) {
                statement.bindLong(1, entity.id.toLong())
                val _tmpUuid: String? = Converters.fromUuid(entity.uuid)
                if (_tmpUuid == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpUuid)
                }
                // Dates are stored as epoch milliseconds, so a `lastAccess` of
                // 1970-01-01T00:00:01Z is written as 1000.
                val _tmpLastAccess: Long? = entity.lastAccess?.time
                if (_tmpLastAccess == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpLastAccess)
                }
            }
        }
        __deletionAdapterOfProjectEntry = object : EntityDeletionOrUpdateAdapter<ProjectEntry>(__db)
                {
            // Rows are matched only by `id`, so an entry with a different uuid but the same id
            // removes the same row.
            public override fun createQuery(): String = "DELETE FROM `last_projects` WHERE `id` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: ProjectEntry) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
    }

    /**
     * Despite its name, this runs the deletion adapter, so each listed entry is deleted by id
     * rather than inserted.
     */
    public override fun insertAll(`value`: List<ProjectEntry>): Unit {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfProjectEntry.handle(value)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The comparison is strict: an entry whose `lastAccess` equals `date` to the millisecond is
     * not returned.
     */
    public override fun queryProjectsBefore(date: Date): java.util.ArrayList<ProjectEntry> {
        val _sql: String = "SELECT * FROM last_projects WHERE lastAccess < ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        val _tmpDate: Long = date.getTime()
        _statement.bindLong(1, _tmpDate)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfLastAccess: Int = getColumnIndexOrThrow(_cursor, "lastAccess")
            val _result: java.util.ArrayList<ProjectEntry> = java.util.ArrayList<ProjectEntry>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: ProjectEntry
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpUuid: UUID?
                val _tmpUuidString: String?
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuidString = null
                } else {
                    _tmpUuidString = _cursor.getString(_cursorIndexOfUuid)
                }
                val _tmp: UUID? = Converters.toUuid(_tmpUuidString)
                if (_tmp == null) {
                    // A row with a NULL or unconvertible uuid aborts the whole query with an
                    // IllegalStateException instead of being skipped.
                    error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                } else {
                    _tmpUuid = _tmp
                }
                val _tmpLastAccess: Date?
                val _tmpTimestamp: Long?
                if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                    _tmpTimestamp = null
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastAccess)
                }
                _tmpLastAccess = if (_tmpTimestamp != null) {
                    Date(_tmpTimestamp)
                } else {
                    null
                }
                if (_tmpLastAccess == null) {
                    // A NULL `lastAccess` likewise fails the whole read, so every stored row must
                    // carry both columns.
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                } else {
                    _item = ProjectEntry(_tmpId, _tmpUuid, _tmpLastAccess)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the pooled query released even when a row fails to convert.
            _cursor.close()
            _statement.release()
        }
    }

    public override fun insert(project: ProjectEntry) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The adapter binds and runs its insertion statement, and releases it even when the
            // bind or execute fails.
            __insertionAdapterOfProjectEntry.insert(project)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun deleteByUuids(uuids: List<UUID>): Unit {
        __db.assertNotSuspendingTransaction()
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM last_projects WHERE uuid IN (")
        val _inputSize: Int = uuids.size
        // One placeholder is appended per uuid, so three uuids give `IN (?,?,?)`; the statement is
        // built fresh each call because its shape depends on the list size.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        __db.assertNotMainThread()
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __db.openHelper.writableDatabase.compileStatement(_sql)
        var _argIndex: Int = 1
        // Placeholders are bound in list order starting at index 1; duplicate uuids just repeat a
        // value.
        for (_item: UUID in uuids) {
            val _tmpUuid: String? = Converters.fromUuid(_item)
            if (_tmpUuid == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindString(_argIndex, _tmpUuid)
            }
            _argIndex++
        }
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs the interface's own implementation inside one transaction so its reads and deletes see
     * a consistent table.
     */
    public override fun getStaleProjects(oneWeekAgoDate: Date): List<ProjectEntry> {
        __db.beginTransaction()
        try {
            val _result: List<ProjectEntry> = super.getStaleProjects(oneWeekAgoDate)
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    public override fun getAll(): java.util.ArrayList<ProjectEntry> {
        val _sql: String = "SELECT * FROM last_projects"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        // Reading inside a transaction keeps the row count used to size the list and the rows
        // iterated over consistent.
        __db.beginTransaction()
        try {
            val _cursor: Cursor = __db.query(_statement, null)
            try {
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
                val _cursorIndexOfLastAccess: Int = getColumnIndexOrThrow(_cursor, "lastAccess")
                val _result: java.util.ArrayList<ProjectEntry> = java.util.ArrayList<ProjectEntry>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: ProjectEntry
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpUuid: UUID?
                    val _tmpUuidString: String?
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuidString = null
                    } else {
                        _tmpUuidString = _cursor.getString(_cursorIndexOfUuid)
                    }
                    val _tmp: UUID? = Converters.toUuid(_tmpUuidString)
                    if (_tmp == null) {
                        error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    } else {
                        _tmpUuid = _tmp
                    }
                    val _tmpLastAccess: Date?
                    val _tmpTimestamp: Long?
                    if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                        _tmpTimestamp = null
                    } else {
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfLastAccess)
                    }
                    _tmpLastAccess = if (_tmpTimestamp != null) {
                        Date(_tmpTimestamp)
                    } else {
                        null
                    }
                    if (_tmpLastAccess == null) {
                        error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    } else {
                        _item = ProjectEntry(_tmpId, _tmpUuid, _tmpLastAccess)
                    }
                    _result.add(_item)
                }
                // The transaction is marked successful only after every row converted; an error
                // leaves it to roll back.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }
}
