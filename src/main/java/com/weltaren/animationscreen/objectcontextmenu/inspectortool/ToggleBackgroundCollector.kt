/*
 * Forwards each incoming state's toggleBackground flag to a downstream Boolean collector.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import com.weltaren.whiteboard.sdk.api.actions.IActions

import kotlinx.coroutines.flow.FlowCollector

public class ToggleBackgroundCollector<T>(public val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
	public override suspend fun emit(value: T) {
		// A null value or one that is not IActions.State throws ClassCastException here.
		downstream.emit((value as IActions.State).toggleBackground)
	}
}
