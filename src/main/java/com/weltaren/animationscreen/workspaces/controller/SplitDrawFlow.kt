/*
 * Views an untyped source flow as a Boolean flow by routing every collection through a
 * SplitDrawCollector.
 */
package com.weltaren.animationscreen.workspaces.controller

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SplitDrawFlow constructor(
    private val source: Flow<Any?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SplitDrawCollector(collector))
    }
}
