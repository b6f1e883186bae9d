/*
 * Implements the asset DAO by hand on a RoomDatabase, binding SQL statements directly. Each method
 * runs through performBlocking; reads are flagged read-only, and insert, delete and insertAndFetch
 * run as write transactions. The three queries share one row-mapping pattern: they resolve column
 * indexes by name and convert UUID text through Converters. The insert adapter writes all six
 * columns with INSERT OR REPLACE, the delete adapter matches rows by id alone, and insertAndFetch
 * runs the interface's default body inside performBlocking.
 */
package com.evnenor.collab.assetscache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import java.util.UUID

@Suppress("NAME_SHADOWING", "DEPRECATION")
class AssetDao_Impl(
	__db: RoomDatabase
) : AssetDao
{
	private val __db: RoomDatabase

	// Turns UUIDs into the text stored in the uuid and project_uuid columns and back again, and a
	// null result is bound as SQL NULL.
	private val __converters = Converters()

	private val __insertAdapterOfAssetEntry: EntityInsertAdapter<AssetEntry>

	private val __deleteAdapterOfAssetEntry: EntityDeleteOrUpdateAdapter<AssetEntry>

	init
	{
		this.__db = __db
		__insertAdapterOfAssetEntry = object : EntityInsertAdapter<AssetEntry>()
		{
			override fun createQuery(): String
			{
				// nullif(?, 0) sends an id of 0 as NULL, while any other id, such as 5, is written
				// unchanged.
				return "INSERT OR REPLACE INTO `assets` (`id`,`uuid`,`type`,`project_uuid`,`erasable`,`path`) VALUES (nullif(?, 0),?,?,?,?,?)"
			}

			override fun bind(statement: SQLiteStatement, entity: AssetEntry)
			{
				// Bind indexes 1 to 6 follow the column order in the INSERT text, so reordering
				// either side puts values in the wrong columns.
				statement.bindLong(1, entity.id)

				val _tmp = __converters.uuidToString(entity.uuid)
				if (_tmp == null)
				{
					statement.bindNull(2)
				}
				else
				{
					statement.bindText(2, _tmp)
				}
				statement.bindText(3, entity.type)

				val _tmp_1 = __converters.uuidToString(entity.projectUuid)
				if (_tmp_1 == null)
				{
					statement.bindNull(4)
				}
				else
				{
					statement.bindText(4, _tmp_1)
				}
				// The boolean is stored as 1 or 0, and the queries read any nonzero value back as
				// true.
				val _tmp_2 = if (entity.erasable) 1 else 0
				statement.bindLong(5, _tmp_2.toLong())
				statement.bindText(6, entity.path)
			}
		}
		__deleteAdapterOfAssetEntry =
			object : EntityDeleteOrUpdateAdapter<AssetEntry>()
			{
				override fun createQuery(): String
				{
					return "DELETE FROM `assets` WHERE `id` = ?"
				}

				override fun bind(statement: SQLiteStatement, entity: AssetEntry)
				{
					// Deletion binds only the id, so the other fields of the passed entries have
					// no effect.
					statement.bindLong(1, entity.id)
				}
			}
	}

	override fun insert(assets: List<AssetEntry?>)
	{
		// Runs as a write inside a transaction, so the whole list is inserted together.
		performBlocking(__db, false, true) { _connection ->
			__insertAdapterOfAssetEntry.insert(_connection, assets)
		}
	}

	override fun delete(assetEntries: ArrayList<AssetEntry?>?)
	{
		performBlocking(__db, false, true) { _connection ->
			__deleteAdapterOfAssetEntry.handleMultiple(_connection, assetEntries)
		}
	}

	override fun findByProjectUuids(projectUuids: List<UUID>): List<AssetEntry>
	{
		val _stringBuilder = StringBuilder("SELECT * FROM assets WHERE project_uuid IN (")
		val _inputSize: Int = projectUuids.size
		// One placeholder is appended for each UUID, so three projects give IN (?,?,?).
		appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		return performBlocking(__db, true, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try
			{
				// SQLite bind indexes start at 1, and this index moves forward once per UUID in
				// list order to line up with the placeholders.
				var _argIndex = 1
				for (_item in projectUuids)
				{
					val _tmp = __converters.uuidToString(_item)
					if (_tmp == null)
					{
						_stmt.bindNull(_argIndex)
					}
					else
					{
						_stmt.bindText(_argIndex, _tmp)
					}
					_argIndex++
				}
				// Column positions are looked up by name once per query, and getColumnIndexOrThrow
				// throws if a column is absent.
				val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
				val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfProjectUuid = getColumnIndexOrThrow(_stmt, "project_uuid")
				val _columnIndexOfErasable = getColumnIndexOrThrow(_stmt, "erasable")
				val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
				val _result = mutableListOf<AssetEntry>()
				while (_stmt.step())
				{
					val _tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid))
					val _tmpType = _stmt.getText(_columnIndexOfType)
					val _tmpProjectUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfProjectUuid)) null else _stmt.getText(_columnIndexOfProjectUuid))
					val _tmpErasable = _stmt.getLong(_columnIndexOfErasable).toInt() != 0
					val _tmpPath = _stmt.getText(_columnIndexOfPath)
					_result.add(AssetEntry(_tmpId, _tmpUuid, _tmpType, _tmpProjectUuid, _tmpErasable, _tmpPath))
				}
				_result
			}
			finally
			{
				// Closing in finally releases the statement even when binding or stepping throws.
				_stmt.close()
			}
		}
	}

	override fun findByProjectUuid(projectUuid: UUID): List<AssetEntry>
	{
		val _sql = "SELECT * FROM assets WHERE project_uuid = (?)"
		return performBlocking(__db, true, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try
			{
				// The single placeholder takes the converted project UUID, or NULL if the
				// converter returns null.
				val _tmp = __converters.uuidToString(projectUuid)
				if (_tmp == null)
				{
					_stmt.bindNull(1)
				}
				else
				{
					_stmt.bindText(1, _tmp)
				}
				val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
				val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
				val _columnIndexOfProjectUuid = getColumnIndexOrThrow(_stmt, "project_uuid")
				val _columnIndexOfErasable = getColumnIndexOrThrow(_stmt, "erasable")
				val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
				val _result = mutableListOf<AssetEntry>()
				while (_stmt.step())
				{
					val _tmpId = _stmt.getLong(_columnIndexOfId)
					val _tmpUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid))
					val _tmpType = _stmt.getText(_columnIndexOfType)
					val _tmpProjectUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfProjectUuid)) null else _stmt.getText(_columnIndexOfProjectUuid))
					val _tmpErasable = _stmt.getLong(_columnIndexOfErasable).toInt() != 0
					val _tmpPath = _stmt.getText(_columnIndexOfPath)
					_result.add(AssetEntry(_tmpId, _tmpUuid, _tmpType, _tmpProjectUuid, _tmpErasable, _tmpPath))
				}
				_result
			}
			finally
			{
				_stmt.close()
			}
		}
	}

	override fun insertAndFetch(projectUuids: List<UUID>): List<AssetEntry>
	{
		// Wraps the default body as a write transaction, so the read and the re-insert run as one
		// unit.
		return performBlocking(__db, false, true) {
			super.insertAndFetch(projectUuids)
		}
	}

	override val all: List<AssetEntry>
		get()
		{
			val _sql = "SELECT * FROM assets"
			// Reads every row with no filter, using the same row mapping as the project queries.
			return performBlocking(__db, true, true) { _connection ->
				val _stmt: SQLiteStatement = _connection.prepare(_sql)
				try
				{
					val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
					val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
					val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
					val _columnIndexOfProjectUuid = getColumnIndexOrThrow(_stmt, "project_uuid")
					val _columnIndexOfErasable = getColumnIndexOrThrow(_stmt, "erasable")
					val _columnIndexOfPath = getColumnIndexOrThrow(_stmt, "path")
					val _result = mutableListOf<AssetEntry>()
					while (_stmt.step())
					{
						val _tmpId = _stmt.getLong(_columnIndexOfId)
						val _tmpUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid))
						val _tmpType = _stmt.getText(_columnIndexOfType)
						val _tmpProjectUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfProjectUuid)) null else _stmt.getText(_columnIndexOfProjectUuid))
						val _tmpErasable = _stmt.getLong(_columnIndexOfErasable).toInt() != 0
						val _tmpPath = _stmt.getText(_columnIndexOfPath)
						_result.add(AssetEntry(_tmpId, _tmpUuid, _tmpType, _tmpProjectUuid, _tmpErasable, _tmpPath))
					}
					_result
				}
				finally
				{
					_stmt.close()
				}
			}
		}

	companion object
}
