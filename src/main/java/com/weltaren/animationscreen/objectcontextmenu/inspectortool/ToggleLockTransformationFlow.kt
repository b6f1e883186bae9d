package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the transformation lock toggle flag of each state from [source]. */
public class ToggleLockTransformationFlow(public val source: Flow<*>) : Flow<Boolean> {
	/**
	 * Collection suspends until source completes; the source's errors and cancellation pass
	 * straight through here.
	 */
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ToggleLockTransformationCollector<Any?>(collector))
	}
}
