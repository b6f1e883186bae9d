/*
 * Implements the Room database for its single table, remote_configs, at schema version 1. When
 * Room opens the file it uses createOpenDelegate: the delegate creates the tables on first
 * creation, checks on each open that the table on disk matches the expected columns, and starts
 * the invalidation tracker. The DAO is built once on first request and then shared. No auto
 * migrations are declared, and the only type-converter requirement comes from the DAO.
 */
package com.evnenor.remoteconfig

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class RemoteConfigDatabase_Impl : RemoteConfigDatabase() {
  /**
   * Created on the first remoteConfigDao() call and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val remoteConfigDaoLazy: Lazy<RemoteConfigDao> = lazy {
    RemoteConfigDao_Impl(this)
  }

  public override fun remoteConfigDao(): RemoteConfigDao = remoteConfigDaoLazy.value

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 plus identity hashes; Room compares the hash stored in room_master_table
    // with the first one, so the value inserted in createAllTables must stay equal to it.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "fd17125fee49491d7fae5ec1e98db849", "9bb96db287f0d5375f6950c3f76ec4d1") {
      // Runs only when the database file is new; IF NOT EXISTS keeps a repeated call harmless. id
      // autoincrements, and postUrl and projectCode are the only nullable columns.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `remote_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastAccess` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `postUrl` TEXT, `projectCode` TEXT)")
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE keeps a single master row, overwritten with the current hash rather than
        // duplicated.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd17125fee49491d7fae5ec1e98db849')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `remote_configs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Must run on every open so that writes to remote_configs reach observers registered with
      // the tracker.
      public override fun onOpen(connection: SQLiteConnection) {
        this@RemoteConfigDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Builds the expected column set, reads the real one from the connection and compares them;
      // a difference in name, type, nullness or key position fails validation, e.g. a nullable
      // lastAccess on disk returns false with both descriptions in the message.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsRemoteConfigs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRemoteConfigs.put("id", TableInfo.Column(
            name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, null,
            createdFrom = 1))
        _columnsRemoteConfigs.put("lastAccess", TableInfo.Column(
            name = "lastAccess", type = "INTEGER", notNull = true, primaryKeyPosition = 0,
        null, createdFrom = 1))
        _columnsRemoteConfigs.put("type", TableInfo.Column(
            name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, null,
            createdFrom = 1))
        _columnsRemoteConfigs.put("title", TableInfo.Column(
            name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, null,
            createdFrom = 1))
        _columnsRemoteConfigs.put("thumbnailUrl", TableInfo.Column(
            name = "thumbnailUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0,
        null, createdFrom = 1))
        _columnsRemoteConfigs.put("postUrl", TableInfo.Column(
            name = "postUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, null,
            createdFrom = 1))
        _columnsRemoteConfigs.put("projectCode", TableInfo.Column(
            name = "projectCode", type = "TEXT", notNull = false, primaryKeyPosition = 0,
        null, createdFrom = 1))
        // The expected table has no foreign keys or indices.
        val _foreignKeysRemoteConfigs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRemoteConfigs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRemoteConfigs: TableInfo = TableInfo("remote_configs", _columnsRemoteConfigs,
            _foreignKeysRemoteConfigs, _indicesRemoteConfigs)
        val _existingRemoteConfigs: TableInfo = TableInfo.read(connection, "remote_configs")
        if (!_infoRemoteConfigs.equals(_existingRemoteConfigs)) {
          return ValidationResult(false,
              "remote_configs(com.evnenor.remoteconfig.RemoteConfigEntry).\n Expected:\n" + _infoRemoteConfigs + "\n" + " Found:\n" + _existingRemoteConfigs)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun clearAllTables() {
    // Deletes rows from remote_configs only; false tells Room the table has no foreign keys to
    // account for.
    super.performClear(false, "remote_configs")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No shadow tables or views exist, so only remote_configs is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_configs")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoImplementationsMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lets Room check, when the database is built, that every converter the DAO needs was
    // supplied.
    _daoImplementationsMap.put(RemoteConfigDao::class, RemoteConfigDao_Impl.getRequiredConverters())
    return _daoImplementationsMap
  }
}
