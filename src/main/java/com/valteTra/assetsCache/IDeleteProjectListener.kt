package com.valteTra.assetsCache

/**
 * Called when the user asks to delete a project's cache.
 */
interface IDeleteProjectListener
{
    fun delete()
}
