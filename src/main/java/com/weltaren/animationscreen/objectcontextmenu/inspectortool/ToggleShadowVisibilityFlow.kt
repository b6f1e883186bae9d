package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the shadow visibility toggle flag of each state from [source]. */
public class ToggleShadowVisibilityFlow(public val source: Flow<*>) : Flow<Boolean> {
	/**
	 * A fresh collector wraps each subscriber, so concurrent collections never share mapping
	 * state.
	 */
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ToggleShadowVisibilityCollector<Any?>(collector))
	}
}
