/*
 * Insertion adapter that writes a RemoteConfigEntry into remote_configs, replacing any conflicting
 * row. bind fills the seven placeholders in the column order of the SQL.
 */
package com.evnenor.remoteconfig;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

class RemoteConfigDao_Impl$1 extends EntityInsertionAdapter<RemoteConfigEntry> {
    public RemoteConfigDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so for an entry with id 0 the database chooses the
        // key, while a nonzero id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `remote_configs` (`id`,`lastAccess`,`type`,`title`,`thumbnailUrl`,`postUrl`,`projectCode`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, RemoteConfigEntry value) {
        statement.bindLong(1, value.getId());
        Date lastAccess = value.getLastAccess();
        // A null date binds SQL NULL, and every reader in the DAO rejects such a row when it loads
        // it.
        Long lastAccessMillis = RemoteConfigConverters.dateToTimestamp(lastAccess);
        if (lastAccessMillis == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, lastAccessMillis);
        }

        // Type, title and thumbnail URL are bound without a null check, unlike postUrl and
        // projectCode.
        statement.bindString(3, value.getType());
        statement.bindString(4, value.getTitle());
        statement.bindString(5, value.getThumbnailUrl());
        if (value.getPostUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getPostUrl());
        }

        if (value.getProjectCode() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getProjectCode());
        }

    }
}
