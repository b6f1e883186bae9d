/*
 * Declares a flow of no-argument callbacks and a start method for implementations.
 */
package com.weltaren.common.pas.communication

import kotlinx.coroutines.flow.Flow

interface IPasCommunicationManager {
    val flow: Flow<() -> Unit>
    fun start()
}
