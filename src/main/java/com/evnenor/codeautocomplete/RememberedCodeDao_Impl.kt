/*
 * Stores and reads RememberedCodeEntry rows of the remembered_codes table through Room. The
 * insertion adapter and the two shared delete statements are built once in init and reused for
 * every call. The delete methods acquire their statement, bind the arguments, run it in a
 * transaction, and release it in an outer finally block. The read methods acquire a
 * RoomSQLiteQuery, turn each cursor row into an entry, then close the cursor and release the
 * query. insertWithLimit runs the interface's default body inside one transaction.
 */
package com.evnenor.codeautocomplete

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass

class RememberedCodeDao_Impl(val database: RoomDatabase) : RememberedCodeDao {
    val inserts: EntityInsertionAdapter<RememberedCodeEntry>
    val deleteByCodeStatement: SharedSQLiteStatement
    val deleteOldestStatement: SharedSQLiteStatement

    init {
        this.inserts = object : EntityInsertionAdapter<RememberedCodeEntry>(database) {
            // INSERT OR REPLACE overwrites any row that clashes on a unique key. nullif(?, 0)
            // binds NULL instead of an id of 0.
            override fun createQuery() = "INSERT OR REPLACE INTO `remembered_codes` (`id`,`userId`,`code`,`codeType`,`name`,`thumbnailUrl`) VALUES (nullif(?, 0),?,?,?,?,?)"
            override fun bind(statement: SupportSQLiteStatement, entity: RememberedCodeEntry) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.userId)
                statement.bindString(3, entity.code)
                // The code type is stored as its enum ordinal, so reordering RememberedCodeType
                // constants changes how existing rows read back.
                statement.bindLong(4, entity.codeType.ordinal.toLong())
                statement.bindString(5, entity.name)
                val _tmpThumbnailUrl = entity.thumbnailUrl
                // A null thumbnail URL is written as SQL NULL.
                if (_tmpThumbnailUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpThumbnailUrl)
                }
            }
        }
        this.deleteByCodeStatement = object : SharedSQLiteStatement(database) {
            // IS, unlike =, lets a null code match rows whose code is NULL.
            override fun createQuery() = "DELETE FROM remembered_codes WHERE code IS ? AND userId IS ?"
        }
        this.deleteOldestStatement = object : SharedSQLiteStatement(database) {
            // The inner query picks at most one row: the user's row with the smallest id.
            override fun createQuery() = "DELETE FROM remembered_codes WHERE id IN (SELECT id FROM (SELECT * FROM remembered_codes WHERE userId IS ? ORDER BY id ASC LIMIT 1) a)"
        }
    }

    override fun deleteAllForUser(id: Long) {
        database.assertNotSuspendingTransaction()
        val _statement = deleteOldestStatement.acquire()
        _statement.bindLong(1, id)
        // The statement is released in the outer finally, so it returns to the shared pool even if
        // the delete or the transaction throws.
        try {
            database.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteOldestStatement.release(_statement)
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    override fun insertWithLimit(userId: Long, code: RememberedCodeEntry) {
        // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back everything the body wrote.
        database.beginTransaction()
        try {
            super.insertWithLimit(userId, code)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteByCodeForUser(code: String?, id: Long) {
        database.assertNotSuspendingTransaction()
        val _statement = deleteByCodeStatement.acquire()
        // A null code is bound as NULL, which the IS comparison matches against NULL codes.
        if (code == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, code)
        }
        _statement.bindLong(2, id)
        try {
            database.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByCodeStatement.release(_statement)
        }
    }

    override fun insertCode(code: RememberedCodeEntry) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The adapter binds the entry through bind above and runs the INSERT OR REPLACE inside
            // this transaction.
            inserts.insert(code)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun getCodesByCodeForUser(code: String?, id: Long): ArrayList<RememberedCodeEntry> {
        // There are two bind arguments, the code (or NULL) and the user id. The query has no ORDER
        // BY, so row order is not defined.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM remembered_codes WHERE code IS ? AND userId is ?", 2).apply {
            if (code == null) {
                bindNull(1)
            } else {
                bindString(1, code)
            }
            bindLong(2, id)
        }
        database.assertNotSuspendingTransaction()
        val _result = database.query(_statement, null)

        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_result, "id")
            val _columnIndexOfUserId = getColumnIndexOrThrow(_result, "userId")
            val _columnIndexOfCode = getColumnIndexOrThrow(_result, "code")
            val _columnIndexOfCodeType = getColumnIndexOrThrow(_result, "codeType")
            val _columnIndexOfName = getColumnIndexOrThrow(_result, "name")
            val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(_result, "thumbnailUrl")
            // The list is sized up front to the cursor's row count.
            val _result_ = ArrayList<RememberedCodeEntry>(_result.getCount())
            while (_result.moveToNext()) {
                val _item: RememberedCodeEntry

                val _tmpId: Long = _result.getLong(_columnIndexOfId)
                val _tmpUserId: Long = _result.getLong(_columnIndexOfUserId)
                val _tmpCode = _result.getString(_columnIndexOfCode)
                // The stored ordinal maps back to its constant, so a stored 1 becomes
                // RememberedCodeType.values()[1]. An ordinal at or past the enum size throws
                // ArrayIndexOutOfBoundsException.
                val _tmpCodeType = RememberedCodeType.values()[_result.getInt(_columnIndexOfCodeType)]
                val _tmpName = _result.getString(_columnIndexOfName)
                // getString returns null for a NULL thumbnail column, matching the null bound on
                // insert.
                val _tmpThumbnailUrl = _result.getString(_columnIndexOfThumbnailUrl)
                _item = RememberedCodeEntry(_tmpId, _tmpUserId, _tmpCode, _tmpCodeType, _tmpName, _tmpThumbnailUrl)
                _result_ += _item
            }
            return _result_
        } finally {
            _result.close()
            _statement.release()
        }
    }

    override fun getCodesForUser(id: Long): ArrayList<RememberedCodeEntry> {
        // Rows come back newest first, because a larger id sorts earlier.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM remembered_codes WHERE userId IS ? ORDER BY id DESC", 1).apply {
            bindLong(1, id)
        }
        database.assertNotSuspendingTransaction()
        val _result = database.query(_statement, null)

        try {
            val _columnIndexOfId = getColumnIndexOrThrow(_result, "id")
            val _columnIndexOfUserId = getColumnIndexOrThrow(_result, "userId")
            val _columnIndexOfCode = getColumnIndexOrThrow(_result, "code")
            val _columnIndexOfCodeType = getColumnIndexOrThrow(_result, "codeType")
            val _columnIndexOfName = getColumnIndexOrThrow(_result, "name")
            val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(_result, "thumbnailUrl")
            val _result_ = ArrayList<RememberedCodeEntry>(_result.getCount())
            while (_result.moveToNext()) {
                val _item: RememberedCodeEntry

                val _tmpId: Long = _result.getLong(_columnIndexOfId)
                val _tmpUserId: Long = _result.getLong(_columnIndexOfUserId)
                val _tmpCode = _result.getString(_columnIndexOfCode)
                // The same ordinal lookup as above, with the same out-of-range failure.
                val _tmpCodeType = RememberedCodeType.values()[_result.getInt(_columnIndexOfCodeType)]
                val _tmpName = _result.getString(_columnIndexOfName)
                val _tmpThumbnailUrl = _result.getString(_columnIndexOfThumbnailUrl)
                _item = RememberedCodeEntry(_tmpId, _tmpUserId, _tmpCode, _tmpCodeType, _tmpName, _tmpThumbnailUrl)
                _result_ += _item
            }
            return _result_
        } finally {
            _result.close()
            _statement.release()
        }
    }

    companion object {
        /** The DAO uses no type converters of its own. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
