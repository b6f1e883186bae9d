/*
 * Unwraps each IActions.State it receives into its toggleRotationSnapping Boolean and passes it to
 * the wrapped collector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.FlowCollector

class RotationSnappingCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as IActions.State).toggleRotationSnapping.apply {
            collector.emit(this)
        }
    }
}
