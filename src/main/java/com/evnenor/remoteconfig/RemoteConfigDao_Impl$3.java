/*
 * Shared statement that empties remote_configs; deleteAll acquires it and releases it after each
 * run.
 */
package com.evnenor.remoteconfig;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RemoteConfigDao_Impl$3 extends SharedSQLiteStatement {
    public RemoteConfigDao_Impl$3(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM remote_configs";
    }
}
