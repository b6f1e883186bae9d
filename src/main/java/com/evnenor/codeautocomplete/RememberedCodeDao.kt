/*
 * Room queries over remembered_codes scoped by userId, plus a transactional insert that keeps a
 * user's codes unique and bounded.
 */
package com.evnenor.codeautocomplete

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface RememberedCodeDao {

    @Query("SELECT * from remembered_codes WHERE userId = :id")
    fun getCodesForUser(id: Long): MutableList<RememberedCodeEntry>

    @Query("SELECT * from remembered_codes WHERE code = :code AND userId = :id")
    fun getCodesByCodeForUser(code: String?, id: Long): MutableList<RememberedCodeEntry>

    @Query("DELETE from remembered_codes WHERE code = :code AND userId = :id")
    fun deleteByCodeForUser(code: String?, id: Long)

    @Query("DELETE FROM remembered_codes WHERE userId = :id")
    fun deleteAllForUser(id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCode(code: RememberedCodeEntry)

    /**
     * An earlier row with the same code is deleted first, so re-saving replaces it. If the user
     * then has over five rows, for example after a sixth distinct code, all of that user's rows
     * are deleted, the new one included.
     */
    @Transaction
    fun insertWithLimit(userId: Long, code: RememberedCodeEntry) {
        if(getCodesByCodeForUser(code.code, userId).isNotEmpty()) {
            deleteByCodeForUser(code.code, userId)
        }
        insertCode(code)
        if (getCodesForUser(userId).size > maxCodes) {
            deleteAllForUser(userId)
        }
    }

    companion object {
        private const val maxCodes = 5
    }
}
