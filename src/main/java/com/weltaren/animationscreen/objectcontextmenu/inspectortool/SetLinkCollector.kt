/*
 * Unwraps each IActions.State it receives into its setLink String and passes it to the wrapped
 * collector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class SetLinkCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as IActions.State).setLink.apply {
            collector.emit(this)
        }
    }
}
