/*
 * Implements the communication manager as inert: the flow emits nothing and start does nothing.
 */
package com.weltaren.common.pas.communication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class DisabledPasCommunicationManager : IPasCommunicationManager{
    override val flow: Flow<() -> Unit> = emptyFlow()

    override fun start() {
        /* no-op */
    }
}
