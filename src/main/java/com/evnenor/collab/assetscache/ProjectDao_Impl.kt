/*
 * Keeps ProjectEntry rows in SQLite through Room, one row per project, with a generated id, a uuid
 * stored as text and lastAccess stored as a long timestamp. All values pass through the shared
 * Converters instance both ways. Writes call performBlocking as non-read-only transactions. Reads
 * call it as read-only with no transaction, and both select queries hand their statement to
 * readEntries to build the result list. deleteOlderThan wraps the interface's default body so that
 * its read and its delete commit together.
 */
package com.evnenor.collab.assetscache

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import java.util.Date
import java.util.UUID

/**
 * Room data access for the `ProjectEntry` table; each write runs in its own transaction.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class ProjectDao_Impl(
	__db: RoomDatabase
) : ProjectDao
{
	private val __db: RoomDatabase = __db

	private val __converters = Converters()

	private val __insertAdapterOfProjectEntry: EntityInsertAdapter<ProjectEntry> =
		object : EntityInsertAdapter<ProjectEntry>()
		{
			// `nullif(?, 0)` turns an id of 0 into NULL, so a new entry gets a generated id; the
			// unique uuid index makes REPLACE overwrite the row of the same project.
			override fun createQuery(): String =
				"INSERT OR REPLACE INTO `ProjectEntry` (`id`,`uuid`,`lastAccess`) VALUES (nullif(?, 0),?,?)"

			override fun bind(statement: SQLiteStatement, entity: ProjectEntry)
			{
				// An id of 0 reaches the query as 0 and becomes NULL through nullif, so SQLite
				// assigns the next row id.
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
				val _tmp_1 = __converters.dateToTimestamp(entity.lastAccess)
				if (_tmp_1 == null)
				{
					statement.bindNull(3)
				}
				else
				{
					statement.bindLong(3, _tmp_1)
				}
			}
		}

	// Deletes match on id only, so an entry whose id is 0 or stale matches no row.
	private val __deleteAdapterOfProjectEntry: EntityDeleteOrUpdateAdapter<ProjectEntry> =
		object : EntityDeleteOrUpdateAdapter<ProjectEntry>()
		{
			override fun createQuery(): String = "DELETE FROM `ProjectEntry` WHERE `id` = ?"

			override fun bind(statement: SQLiteStatement, entity: ProjectEntry)
			{
				statement.bindLong(1, entity.id)
			}
		}

	override fun upsert(infoEntry: ProjectEntry)
	{
		// The arguments are the database, isReadOnly = false and inTransaction = true.
		performBlocking(__db, false, true) { _connection ->
			__insertAdapterOfProjectEntry.insert(_connection, infoEntry)
		}
	}

	override fun deleteEntries(entries: List<ProjectEntry>)
	{
		// handleMultiple binds and runs the single-row delete once for each entry in the list.
		performBlocking(__db, false, true) { _connection ->
			__deleteAdapterOfProjectEntry.handleMultiple(_connection, entries)
		}
	}

	override fun deleteByUuids(uuids: List<UUID>)
	{
		val _stringBuilder = StringBuilder("DELETE FROM ProjectEntry WHERE uuid IN (")
		// One placeholder is appended per uuid, so three uuids give "IN (?,?,?)".
		appendPlaceholders(_stringBuilder, uuids.size)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		performBlocking(__db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try
			{
				// SQLite bind indexes are 1-based, so the first uuid goes to index 1.
				var _argIndex = 1
				for (_item in uuids)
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
				// A DELETE produces no rows, so a single step runs it to completion.
				_stmt.step()
			}
			finally
			{
				_stmt.close()
			}
		}
	}

	override fun getAll(): List<ProjectEntry>
	{
		val _sql = "SELECT * FROM ProjectEntry"
		return performBlocking(__db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try
			{
				readEntries(_stmt)
			}
			finally
			{
				_stmt.close()
			}
		}
	}

	override fun findOlderThan(date: Date): List<ProjectEntry>
	{
		val _sql = "SELECT * FROM ProjectEntry WHERE lastAccess < ?"
		return performBlocking(__db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try
			{
				// Rows whose lastAccess is NULL never match, because in SQL a comparison with NULL
				// is not true.
				val _tmp = __converters.dateToTimestamp(date)
				if (_tmp == null)
				{
					_stmt.bindNull(1)
				}
				else
				{
					_stmt.bindLong(1, _tmp)
				}
				readEntries(_stmt)
			}
			finally
			{
				_stmt.close()
			}
		}
	}

	override fun deleteOlderThan(date: Date): List<ProjectEntry>
	{
		// The default method's read and delete run as one write transaction.
		return performBlocking(__db, false, true) {
			super.deleteOlderThan(date)
		}
	}

	private fun readEntries(_stmt: SQLiteStatement): List<ProjectEntry>
	{
		// Columns are looked up by name, so the column order of SELECT * does not matter, and a
		// missing column throws.
		val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
		val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
		val _columnIndexOfLastAccess = getColumnIndexOrThrow(_stmt, "lastAccess")
		val _result = mutableListOf<ProjectEntry>()
		while (_stmt.step())
		{
			val _tmpId = _stmt.getLong(_columnIndexOfId)
			val _tmpUuid = __converters.stringToUuid(if (_stmt.isNull(_columnIndexOfUuid)) null else _stmt.getText(_columnIndexOfUuid))
			// uuid may come back null, but a NULL lastAccess fails the whole read with an error.
			val _tmpLastAccess = __converters.timestampToDate(if (_stmt.isNull(_columnIndexOfLastAccess)) null else _stmt.getLong(_columnIndexOfLastAccess))
				?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
			_result.add(ProjectEntry(_tmpId, _tmpUuid, _tmpLastAccess))
		}
		return _result
	}

	companion object
}
