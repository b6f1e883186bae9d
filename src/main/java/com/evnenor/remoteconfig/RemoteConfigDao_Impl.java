/*
 * Implements RemoteConfigDao over a Room database. Writes go through three statement helpers
 * created once in the constructor, and each write runs in its own transaction, which commits only
 * when setTransactionSuccessful is reached. Reads acquire a pooled RoomSQLiteQuery, bind their
 * argument, run it, look up column indexes by name and map every row to a RemoteConfigEntry. Each
 * read closes the cursor and releases the query in a finally block. All three read methods use the
 * same mapping, and all three reject a row whose lastAccess is NULL.
 */
package com.evnenor.remoteconfig;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.reflect.KClass;

public final class RemoteConfigDao_Impl implements RemoteConfigDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Reused across calls through acquire and release, so deleteAll has to release it even when
     * the delete fails.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Each helper is tied to this database and kept for the DAO's lifetime, so Room can reuse a
     * compiled statement instead of building one per call.
     */
    public RemoteConfigDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RemoteConfigDao_Impl$1(database);
        this.deleteAdapter = new RemoteConfigDao_Impl$2(database);
        this.deleteAllStatement = new RemoteConfigDao_Impl$3(database);
    }

    @Override
    public void deleteEntries(List<RemoteConfigEntry> specs) {
        // Room throws here if this blocking method is called from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // handleMultiple binds and runs the delete once per entry inside this transaction, so
            // a failure partway through rolls back the earlier deletes. An empty list changes
            // nothing.
            this.deleteAdapter.handleMultiple(specs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void insertAll(List<RemoteConfigEntry> specs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All entries are written in one transaction. An exception on any entry skips
            // setTransactionSuccessful, so endTransaction rolls the whole batch back.
            this.insertAdapter.insert(specs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteOlderThan(Date date) {
        // Wraps the interface's default implementation so that any work it does on this database
        // commits or rolls back together, including the nested transactions opened by this DAO's
        // own methods.
        this.database.beginTransaction();

        try {
            RemoteConfigDao.super.deleteOlderThan(date);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it returns to the pool even if beginTransaction or the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                // Deletes every row with one statement, and the affected row count is not used.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }

    }

    @Override
    public ArrayList<RemoteConfigEntry> getOlderThan(Date date) {
        // The comparison is strict. With a cutoff of 1000 ms, a row at 999 is returned and a row
        // at exactly 1000 is not, and a row with NULL lastAccess never matches.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_configs WHERE lastAccess < ?", 1);
        // The cutoff is bound as epoch milliseconds from Date.getTime, and a null date throws
        // here.
        Long lastAccessMillis = date.getTime();
        _statement.bindLong(1, lastAccessMillis);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            // Indexes are resolved by name once before the loop, so the column order of SELECT *
            // does not matter. A missing column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
            // Sized to the row count up front, and an empty result gives an empty list, never
            // null.
            ArrayList<RemoteConfigEntry> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                Number _tmpLastAccess;
                if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                    _tmpLastAccess = null;
                } else {
                    _tmpLastAccess = _cursor.getLong(_cursorIndexOfLastAccess);
                }

                // lastAccess is read as a nullable number so that a NULL column can be detected. A
                // NULL then stops the whole read with IllegalStateException, and the finally block
                // still closes the cursor.
                Date _tmpLastAccess_1 = _tmpLastAccess != null ? new Date(_tmpLastAccess.longValue()) : null;
                if (_tmpLastAccess_1 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }

                String _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpPostUrl;
                // postUrl and projectCode may be NULL and come through as null, while type, title
                // and thumbnailUrl are read directly.
                if (_cursor.isNull(_cursorIndexOfPostUrl)) {
                    _tmpPostUrl = null;
                } else {
                    _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                }

                String _tmpProjectCode;
                if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                    _tmpProjectCode = null;
                } else {
                    _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
                }

                RemoteConfigEntry _item = new RemoteConfigEntry(_tmpId, _tmpLastAccess_1, _tmpType, _tmpTitle, _tmpThumbnailUrl, _tmpPostUrl, _tmpProjectCode);
                _result.add(_item);
            }

            entries = _result;
        } finally {
            // Releasing returns the query object to Room's shared pool, so it must not be used
            // after this point.
            _cursor.close();
            _statement.release();
        }

        return entries;
    }

    @Override
    public ArrayList<RemoteConfigEntry> getByType(RemoteConfigType id) {
        // IS is used instead of = so that a NULL argument matches rows whose type is NULL; with =
        // it would match nothing.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_configs WHERE type IS ?", 1);
        String jsonFieldName;
        if (id != null) {
            // The type is compared through its JSON field name, and a null type, or one whose name
            // is null, binds NULL.
            jsonFieldName = id.getJsonFieldName();
        } else {
            jsonFieldName = null;
        }

        if (jsonFieldName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jsonFieldName);
        }

        this.database.assertNotSuspendingTransaction();
        // Passing a null cancellation signal means this read cannot be cancelled once it starts.
        Cursor _cursor = this.database.query(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
            ArrayList<RemoteConfigEntry> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                Number _tmpLastAccess;
                if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                    _tmpLastAccess = null;
                } else {
                    _tmpLastAccess = _cursor.getLong(_cursorIndexOfLastAccess);
                }

                Date _tmpLastAccess_1 = _tmpLastAccess != null ? new Date(_tmpLastAccess.longValue()) : null;
                if (_tmpLastAccess_1 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }

                String _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpPostUrl;
                if (_cursor.isNull(_cursorIndexOfPostUrl)) {
                    _tmpPostUrl = null;
                } else {
                    _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                }

                String _tmpProjectCode;
                if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                    _tmpProjectCode = null;
                } else {
                    _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
                }

                RemoteConfigEntry _item = new RemoteConfigEntry(_tmpId, _tmpLastAccess_1, _tmpType, _tmpTitle, _tmpThumbnailUrl, _tmpPostUrl, _tmpProjectCode);
                _result.add(_item);
            }

            entries = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return entries;
    }

    @Override
    public ArrayList<RemoteConfigEntry> getAll() {
        // The query takes no arguments, so it is acquired with zero bind slots.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remote_configs", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
            ArrayList<RemoteConfigEntry> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                Number _tmpLastAccess;
                if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                    _tmpLastAccess = null;
                } else {
                    _tmpLastAccess = _cursor.getLong(_cursorIndexOfLastAccess);
                }

                Date _tmpLastAccess_1 = _tmpLastAccess != null ? new Date(_tmpLastAccess.longValue()) : null;
                // As in the other readers, a single row with NULL lastAccess makes getAll throw
                // instead of returning partial results.
                if (_tmpLastAccess_1 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }

                String _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpPostUrl;
                if (_cursor.isNull(_cursorIndexOfPostUrl)) {
                    _tmpPostUrl = null;
                } else {
                    _tmpPostUrl = _cursor.getString(_cursorIndexOfPostUrl);
                }

                String _tmpProjectCode;
                if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                    _tmpProjectCode = null;
                } else {
                    _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
                }

                RemoteConfigEntry _item = new RemoteConfigEntry(_tmpId, _tmpLastAccess_1, _tmpType, _tmpTitle, _tmpThumbnailUrl, _tmpPostUrl, _tmpProjectCode);
                _result.add(_item);
            }

            entries = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return entries;
    }

    /** The DAO uses no type converters of its own. */
    public static List<KClass<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
