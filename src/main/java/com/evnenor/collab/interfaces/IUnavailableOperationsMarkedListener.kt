/*
 * Single no-argument callback; CompositeUnavailableOperationsMarkedListener forwards it to every
 * registered listener.
 */
package com.evnenor.collab.interfaces

interface IUnavailableOperationsMarkedListener {
    fun onOperationsMarked()
}
