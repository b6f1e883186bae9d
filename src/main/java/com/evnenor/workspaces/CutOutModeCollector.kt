/*
 * Lets a nullable CutOutMode collector receive tools-configurator states by passing on each
 * state's cutOutMode.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import kotlinx.coroutines.flow.FlowCollector

class CutOutModeCollector<T> constructor(private val collector: FlowCollector<CutOutMode?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null mode is passed on as null, and a value that is not an IToolsConfigurator.State
        // makes this cast throw.
        collector.emit((value as IToolsConfigurator.State).cutOutMode)
    }
}
