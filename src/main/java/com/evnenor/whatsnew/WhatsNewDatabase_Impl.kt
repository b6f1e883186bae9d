/*
 * Backs WhatsNewDatabase by giving Room an open delegate that creates, drops and validates the
 * whats_new table. It also gives an invalidation tracker watching that table and a single lazily
 * built DAO. No migrations or auto-migrations are registered. Room checks the delegate's version 3
 * and identity hashes against what the database file records.
 */
package com.evnenor.whatsnew

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class WhatsNewDatabase_Impl : WhatsNewDatabase() {
  /**
   * Built on the first getWhatsNewDao call; after that the same instance is returned.
   */
  private val daoLazy: Lazy<WhatsNewDao_Impl> = lazy {
    WhatsNewDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "dc0bb29dfd01cde181129641f54cd6e6", "6b10b7ec3ac2cb7c4fa89a77a5fafd8c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Columns mirror WhatsNewData. Every column is NOT NULL, which matches the DAO's errors on
        // NULL reads, and version is the primary key that REPLACE inserts conflict on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `whats_new` (`version` TEXT NOT NULL, `date` TEXT NOT NULL, `itemsList` TEXT NOT NULL, `lastAccessDate` INTEGER NOT NULL, PRIMARY KEY(`version`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dc0bb29dfd01cde181129641f54cd6e6')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `whats_new`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to each newly opened connection so writes to whats_new
        // are noticed.
        this@WhatsNewDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before a migration; this schema declares no such
        // tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWhatsNew: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments give the name, SQL type, NOT NULL flag, primary-key position (1 for version, 0
        // elsewhere) and default value. They must agree with createAllTables or validation fails.
        _columnsWhatsNew.put("version", TableInfo.Column("version", "TEXT", true, 1, null,
            1))
        _columnsWhatsNew.put("date", TableInfo.Column("date", "TEXT", true, 0, null, 1))
        _columnsWhatsNew.put("itemsList", TableInfo.Column("itemsList", "TEXT", true, 0, null,
            1))
        _columnsWhatsNew.put("lastAccessDate", TableInfo.Column("lastAccessDate", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysWhatsNew: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWhatsNew: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWhatsNew: TableInfo = TableInfo("whats_new", _columnsWhatsNew,
            _foreignKeysWhatsNew, _indicesWhatsNew)
        // Reads the table's real shape from the connection; any difference in columns, foreign
        // keys or indices fails validation, with both descriptions in the message.
        val _existingWhatsNew: TableInfo = TableInfo.read(connection, "whats_new")
        if (!_infoWhatsNew.equals(_existingWhatsNew)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |whats_new(com.evnenor.whatsnew.WhatsNewData).
              | Expected:
              |""".trimMargin() + _infoWhatsNew + """
              |
              | Found:
              |""".trimMargin() + _existingWhatsNew)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun clearAllTables() {
    // The first argument says there are no foreign keys to handle, and then whats_new is emptied.
    super.performClear(false, "whats_new")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables are declared, so only direct changes to whats_new are reported.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "whats_new")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO instance held by daoLazy.
   */
  public override fun getWhatsNewDao(): WhatsNewDao = daoLazy.value

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _daoMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO interface to its empty list of required converter classes.
    _daoMap.put(WhatsNewDao::class, WhatsNewDao_Impl.getRequiredConverters())
    return _daoMap
  }

}
