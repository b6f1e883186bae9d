/*
 * Implements the Room database for the assets cache. It creates the ProjectEntry and assets tables
 * with their indexes, writes the schema identity hash, checks on open that both tables match the
 * expected columns and indexes, and hands out one DAO of each kind. Room calls the open delegate
 * when connections are created, opened or migrated. The invalidation tracker watches both tables,
 * and clearAllTables empties them without dropping them.
 */
package com.evnenor.collab.assetscache

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_ELSE", "REMOVAL")
class AssetDatabase_Impl : AssetDatabase() {
    /**
     * lazy uses Kotlin's synchronized mode, so each DAO is built on its first request and the same
     * instance is returned afterwards, even when the first calls happen concurrently.
     */
    private val projectDaoLazy: Lazy<ProjectDao> = lazy {
        ProjectDao_Impl(this)
    }
    private val assetDaoLazy: Lazy<AssetDao> = lazy {
        AssetDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Takes schema version 1, the identity hash and the legacy hash. On open, Room compares
        // the hash stored in room_master_table with the first one to tell whether the database
        // matches this schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "231831b8be2ad5fe79bf54a507a55bf9", "ace28612ee7d882b25e39a622bb96b1d") {
            public override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ProjectEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `lastAccess` INTEGER NOT NULL)")
                // Because the index is unique, a second ProjectEntry row with the same uuid
                // violates the constraint.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProjectEntry_uuid` ON `ProjectEntry` (`uuid`)")
                // erasable holds the Boolean as an INTEGER. There is no foreign key to
                // ProjectEntry, so project rows and asset rows are removed independently.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `assets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `project_uuid` TEXT NOT NULL, `erasable` INTEGER NOT NULL, `path` TEXT NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_assets_uuid` ON `assets` (`uuid`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_assets_project_uuid` ON `assets` (`project_uuid`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed key 42 with INSERT OR REPLACE keeps exactly one row, overwritten with
                // the same hash the delegate was built with.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '231831b8be2ad5fe79bf54a507a55bf9')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the two entity tables are dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `ProjectEntry`")
                connection.execSQL("DROP TABLE IF EXISTS `assets`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Done on every open so the tracker can report changes to ProjectEntry and assets.
                this@AssetDatabase_Impl.internalInitInvalidationTracker(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds. ProjectEntry is checked first, so an assets mismatch is only
            // reported once ProjectEntry matches.
            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columnsLastProjects: MutableMap<String, Column> = LinkedHashMap()
                // The arguments are name, SQL type, not-null, primary-key position (1 for id, 0
                // otherwise), default value and origin.
                _columnsLastProjects["id"] = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsLastProjects["uuid"] = Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsLastProjects["lastAccess"] = Column("lastAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysLastProjects: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesLastProjects: MutableSet<Index> = mutableSetOf()
                // Must match the index made in createAllTables by name, uniqueness, column and
                // order, or validation fails.
                _indicesLastProjects.add(Index("index_ProjectEntry_uuid", true, listOf("uuid"), listOf("ASC")))
                val _infoLastProjects: TableInfo = TableInfo("ProjectEntry", _columnsLastProjects, _foreignKeysLastProjects, _indicesLastProjects)
                val _existingLastProjects: TableInfo = TableInfo.read(connection, "ProjectEntry")
                if (!_infoLastProjects.equals(_existingLastProjects)) {
                    return ValidationResult(false, "ProjectEntry(com.evnenor.collab.assetscache.ProjectEntry).\n" + " Expected:\n" + _infoLastProjects + "\n" + " Found:\n" + _existingLastProjects)
                }
                val _columnsAssets: MutableMap<String, Column> = LinkedHashMap()
                _columnsAssets["id"] = Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsAssets["uuid"] = Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsAssets["type"] = Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsAssets["project_uuid"] = Column("project_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsAssets["erasable"] = Column("erasable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columnsAssets["path"] = Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _foreignKeysAssets: MutableSet<ForeignKey> = mutableSetOf()
                val _indicesAssets: MutableSet<Index> = mutableSetOf()
                _indicesAssets.add(Index("index_assets_uuid", true, listOf("uuid"), listOf("ASC")))
                _indicesAssets.add(Index("index_assets_project_uuid", false, listOf("project_uuid"), listOf("ASC")))
                val _infoAssets: TableInfo = TableInfo("assets", _columnsAssets, _foreignKeysAssets, _indicesAssets)
                val _existingAssets: TableInfo = TableInfo.read(connection, "assets")
                if (!_infoAssets.equals(_existingAssets)) {
                    return ValidationResult(false, "assets(com.evnenor.collab.assetscache.AssetEntry).\n" + " Expected:\n" + _infoAssets + "\n" + " Found:\n" + _existingAssets)
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No FTS shadow tables or views exist; both entity tables are observed.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "ProjectEntry", "assets")
    }

    public override fun clearAllTables() {
        // false tells Room there are no foreign keys to handle while clearing. Rows are deleted
        // and the tables stay.
        super.performClear(false, "ProjectEntry", "assets")
    }

    public override fun createAutoMigrations(autoMigrationSpecsMap: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Empty because no automatic migrations are declared for this database.
        return mutableListOf()
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()

    public override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        // Both DAOs map to empty lists, so neither needs a converter instance supplied when the
        // database is built.
        _typeConvertersMap[ProjectDao::class] = emptyList()
        _typeConvertersMap[AssetDao::class] = emptyList()
        return _typeConvertersMap
    }

    public override fun getProjectDao(): ProjectDao = projectDaoLazy.value

    public override fun getAssetDao(): AssetDao = assetDaoLazy.value
}
