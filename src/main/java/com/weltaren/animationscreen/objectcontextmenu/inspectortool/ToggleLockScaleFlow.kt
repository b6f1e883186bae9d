package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the scale lock toggle flag of each state from [source]. */
public class ToggleLockScaleFlow(public val source: Flow<*>) : Flow<Boolean> {
	/**
	 * Collection runs in the caller's coroutine; no buffering or context switch happens between
	 * source and collector.
	 */
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ToggleLockScaleCollector<Any?>(collector))
	}
}
