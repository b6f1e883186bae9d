/*
 * Keeps a set of callbacks and runs every one of them each time isModified is assigned true.
 */
package com.evnenor.core.interfaces

import kotlin.properties.Delegates

class Modifiable : IModifiable {
    private val modifyCallbacks: MutableSet<IModifiable.IModifyCallback> = mutableSetOf()

    /**
     * The observer runs on every assignment, so setting true again fires the callbacks again;
     * assigning false notifies no one.
     */
    override var isModified: Boolean by Delegates.observable(false) { _, _, modified ->
        if (modified) {
            modifyCallbacks.forEach { it.onModified() }
        }
    }

    override fun addModifyCallback(modifiable: IModifiable.IModifyCallback) {
        modifyCallbacks.add(modifiable)
    }
}
