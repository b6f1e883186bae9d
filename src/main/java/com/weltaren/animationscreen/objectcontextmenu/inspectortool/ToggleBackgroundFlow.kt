package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the background toggle flag of each state from [source]. */
public class ToggleBackgroundFlow(public val source: Flow<*>) : Flow<Boolean> {
	/**
	 * Each collection subscribes to source anew and wraps the collector, so values reach it in the
	 * order source emits them.
	 */
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ToggleBackgroundCollector<Any?>(collector))
	}
}
