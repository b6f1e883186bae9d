/*
 * A contract for objects that carry a modified flag and notify the callbacks registered with them.
 */
package com.evnenor.core.interfaces

interface IModifiable {
    var isModified: Boolean
    fun addModifyCallback(modifiable: IModifyCallback)

    fun interface IModifyCallback {
        fun onModified()
    }
}
