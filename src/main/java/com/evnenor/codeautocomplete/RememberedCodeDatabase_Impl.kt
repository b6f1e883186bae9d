/*
 * Concrete Room database. Its open delegate creates, drops and validates the remembered_codes
 * schema at version 2, the invalidation tracker watches that table, and the DAO is built lazily on
 * first access. The CREATE statement, the identity hash and the validation columns must all agree
 * with one another and with the migration in RememberedCodeDatabase, or schema validation fails on
 * open.
 */
package com.evnenor.codeautocomplete

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RememberedCodeDatabase_Impl : RememberedCodeDatabase() {
  /**
   * One DAO per database instance, created on first use and shared afterwards.
   */
  private val _rememberedCodeDao: Lazy<RememberedCodeDao> = lazy {
    RememberedCodeDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first string is the identity hash that createAllTables also stores; the two must stay
    // identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "1e7fc745400b062052aebd767b2dc69b", "6123b1a7afe96333ad693c4fd081732c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `remembered_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `code` TEXT NOT NULL, `codeType` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnailUrl` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps a single fixed row holding the schema identity, replaced rather than duplicated
        // when recreated.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e7fc745400b062052aebd767b2dc69b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `remembered_codes`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection, so observers of remembered_codes are
        // notified.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each Column takes name, type, not-null flag, primary-key position, default and origin.
        // id is key position 1 and every other column 0, and thumbnailUrl is the only nullable
        // column.
        val _columnsRememberedCodes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRememberedCodes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRememberedCodes.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRememberedCodes.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRememberedCodes.put("codeType", TableInfo.Column("codeType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRememberedCodes.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRememberedCodes.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets: the expected table has no foreign keys or indices.
        val _foreignKeysRememberedCodes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRememberedCodes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRememberedCodes: TableInfo = TableInfo("remembered_codes", _columnsRememberedCodes,
            _foreignKeysRememberedCodes, _indicesRememberedCodes)
        val _existingRememberedCodes: TableInfo = read(connection, "remembered_codes")
        // A mismatch fails validation and puts both table descriptions in the message; for
        // example, a migrated table where thumbnailUrl became NOT NULL would fail here.
        if (!_infoRememberedCodes.equals(_existingRememberedCodes)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |remembered_codes(com.evnenor.codeautocomplete.RememberedCodeEntry).
              | Expected:
              |${_infoRememberedCodes}
              | Found:
              |${_existingRememberedCodes}
              """.trimMargin())
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only remembered_codes is tracked; there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "remembered_codes")
  }

  public override fun clearAllTables() {
    super.performClear(false, "remembered_codes")
  }

  protected override fun getRequiredTypeConverterClasses(): MutableMap<KClass<out Any>,
      List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Registers whatever converters the DAO implementation reports as required.
    _typeConvertersMap.put(RememberedCodeDao::class,
        RememberedCodeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
    // No auto migrations are declared, so upgrades rely on Migration objects supplied to the
    // builder.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Resolves the lazy DAO; the first read constructs RememberedCodeDao_Impl.
   */
  override val rememberedCodeDao: RememberedCodeDao
    get() = _rememberedCodeDao.value
}
