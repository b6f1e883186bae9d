/*
 * Reduces each upstream actions state to its non-null toggleLockTransformation flag, emitting once
 * per upstream state, repeats included.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ToggleLockTransformationFlow(val source: Flow<IActions.State>) : Flow<Boolean> by source.map(
    { it.toggleLockTransformation }
)
