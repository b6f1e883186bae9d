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
import java.util.Date;
import java.util.List;

/**
 * Room DAO for the remote_configs table. Writes run in a transaction that is always ended in
 * finally.
 */
public final class RemoteConfigDao_Impl implements RemoteConfigDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public RemoteConfigDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RemoteConfigDao_Impl$1(database);
        this.deleteAdapter = new RemoteConfigDao_Impl$2(database);
        this.deleteAllStatement = new RemoteConfigDao_Impl$3(database);
    }

    @Override
    public void delete(List<? extends RemoteConfigEntry> specs) {
        this.database.b();
        this.database.c();

        try {
            this.deleteAdapter.e(specs);
            // Marks the transaction successful. If the adapter throws first, ending it rolls back.
            this.database.o();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void insert(ArrayList<RemoteConfigEntry> specs) {
        this.database.b();
        this.database.c();

        try {
            this.insertAdapter.e(specs);
            this.database.o();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void deleteOlderThan(Date date) {
        // Runs the interface's default deleteOlderThan inside one transaction, so its steps apply
        // together or not at all.
        this.database.c();

        try {
            RemoteConfigDao.super.deleteOlderThan(date);
            this.database.o();
        } finally {
            this.database.g();
        }

    }

    @Override
    public void deleteAll() {
        this.database.b();
        // A shared statement is acquired and always released in the outer finally, even if
        // execution fails.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.a();

        try {
            this.database.c();

            try {
                _stmt.B();
                this.database.o();
            } finally {
                this.database.g();
            }
        } finally {
            this.deleteAllStatement.c(_stmt);
        }

    }

    @Override
    public ArrayList<RemoteConfigEntry> getStaleConfigs(Date date) {
        // Strictly older: an entry whose lastAccess equals the given time is not stale.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, "SELECT * FROM remote_configs WHERE lastAccess < ?");
        int converterToken = RemoteConfigConverters.initToken;
        // Dates are stored as epoch milliseconds. For example, a Date of 1000 ms binds 1000.
        Long lastAccessMillis = date.getTime();
        _statement.U0(1, lastAccessMillis);
        this.database.b();
        Cursor _cursor = this.database.n(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.a(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.a(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.a(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.a(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.a(_cursor, "projectCode");
            // Sized to the row count. The result is empty, not null, when no rows match.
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
                // A NULL lastAccess in a row aborts the whole query with IllegalStateException.
                if (_tmpLastAccess_1 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }

                String _tmpType = _cursor.getString(_cursorIndexOfType);
                String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                String _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                String _tmpPostUrl;
                // postUrl and projectCode are the only nullable text columns that are read back as
                // null.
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
            // The cursor and the query are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }

        return entries;
    }

    @Override
    public ArrayList<RemoteConfigEntry> getByType(RemoteConfigType id) {
        // IS instead of = lets a null type match NULL rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, "SELECT * FROM remote_configs WHERE type IS ?");
        int converterToken = RemoteConfigConverters.initToken;
        String jsonFieldName;
        if (id != null) {
            jsonFieldName = id.getJsonFieldName();
        } else {
            jsonFieldName = null;
        }

        // Binds NULL when id is null or has no JSON field name.
        if (jsonFieldName == null) {
            _statement.z1(1);
        } else {
            _statement.M0(1, jsonFieldName);
        }

        this.database.b();
        Cursor _cursor = this.database.n(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.a(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.a(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.a(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.a(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.a(_cursor, "projectCode");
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
        // Unfiltered read. The same lastAccess rule applies, so one NULL row fails the whole call.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.g(0, "SELECT * FROM remote_configs");
        this.database.b();
        Cursor _cursor = this.database.n(_statement, null);

        ArrayList<RemoteConfigEntry> entries;
        try {
            int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
            int _cursorIndexOfLastAccess = CursorUtil.a(_cursor, "lastAccess");
            int _cursorIndexOfType = CursorUtil.a(_cursor, "type");
            int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
            int _cursorIndexOfThumbnailUrl = CursorUtil.a(_cursor, "thumbnailUrl");
            int _cursorIndexOfPostUrl = CursorUtil.a(_cursor, "postUrl");
            int _cursorIndexOfProjectCode = CursorUtil.a(_cursor, "projectCode");
            ArrayList<RemoteConfigEntry> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                Number _tmpLastAccess;
                if (_cursor.isNull(_cursorIndexOfLastAccess)) {
                    _tmpLastAccess = null;
                } else {
                    _tmpLastAccess = _cursor.getLong(_cursorIndexOfLastAccess);
                }

                int converterToken = RemoteConfigConverters.initToken;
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
}
