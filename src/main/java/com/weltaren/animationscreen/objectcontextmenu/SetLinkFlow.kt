/*
 * Emits the setLink string of every upstream actions state, null included, re-emitting repeats.
 */
package com.weltaren.animationscreen.objectcontextmenu

import com.weltaren.whiteboard.sdk.api.actions.IActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SetLinkFlow(val source: Flow<IActions.State>) : Flow<String?> by source.map({ it.setLink })
