/*
 * Exposes only the setBorderColor value of each upstream actions state, emitting one value,
 * possibly null, per upstream emission.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Color
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SetBorderColorFlow(val source: Flow<IActions.State>) : Flow<Color?> by source.map({ it.setBorderColor })
