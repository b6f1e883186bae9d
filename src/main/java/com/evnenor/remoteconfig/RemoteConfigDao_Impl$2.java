/*
 * Deletion adapter that removes remote_configs rows by the entity's id. Only the id is bound, so
 * every other field of an entry is ignored.
 */
package com.evnenor.remoteconfig;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RemoteConfigDao_Impl$2 extends EntityDeletionOrUpdateAdapter<RemoteConfigEntry> {
    public RemoteConfigDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `remote_configs` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, RemoteConfigEntry value) {
        statement.bindLong(1, value.getId());
    }
}
