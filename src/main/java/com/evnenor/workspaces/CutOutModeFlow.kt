/*
 * Turns a flow of tools-configurator states into a flow of their cut-out modes, which may include
 * nulls.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CutOutModeFlow<T>(private val flow: Flow<T>) : Flow<CutOutMode?> {
    override suspend fun collect(collector: FlowCollector<CutOutMode?>) {
        // Each collect call starts a new collection of the wrapped flow.
        flow.collect(CutOutModeCollector(collector))
    }
}
