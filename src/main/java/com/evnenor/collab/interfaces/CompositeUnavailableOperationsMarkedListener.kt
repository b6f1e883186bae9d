/*
 * Calls every registered listener, in the order they were added, when operations are marked.
 */
package com.evnenor.collab.interfaces

class CompositeUnavailableOperationsMarkedListener : IUnavailableOperationsMarkedListener {
    val listeners: LinkedHashSet<IUnavailableOperationsMarkedListener> = LinkedHashSet()

    override fun onOperationsMarked() {
        listeners.forEach { it.onOperationsMarked() }
    }
}
