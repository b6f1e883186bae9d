package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the rotation lock toggle flag of each state from [source]. */
public class ToggleLockRotationFlow(public val source: Flow<*>) : Flow<Boolean> {
	/**
	 * Each state yields exactly one flag; repeated equal flags are emitted again, not filtered
	 * out.
	 */
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect(ToggleLockRotationCollector<Any?>(collector))
	}
}
