package com.valteTra.assetsCache

/**
 * Called when the user asks to delete an entry.
 */
interface IDeleteEntryListener
{
    fun delete()
}
