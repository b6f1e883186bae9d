package com.valteTra.assetsCache

/**
 * Delete request for the row at the given adapter position; visible only within this module.
 */
internal interface IDeleteListener
{
    fun delete(position: Int)
}
