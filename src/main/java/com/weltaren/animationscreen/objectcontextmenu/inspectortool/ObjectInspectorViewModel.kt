package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.helper.IObjectInspectorHelper
import com.weltaren.animationscreen.objectcontextmenu.inspectortool.notifications.IObjectInspectorNotificationsHelper
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.common.Point
import com.weltaren.whiteboard.sdk.api.notifications.DidAttemptToTransformLockedObjectsValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs the object inspector's and the slide context menu's actions on the selection, and passes
 * the editor's link and locked-object notifications on to the screens as events.
 */
@HiltViewModel
class ObjectInspectorViewModel @Inject constructor(
    private val actions: IActions,
    private val helper: IObjectInspectorHelper,
    notificationsHelper: IObjectInspectorNotificationsHelper
) : ViewModel(), IObjectInspectorViewModel {

    /** Carries the ids of the locked objects the user tried to move. */
    override val deleteEvent = LiveEvent<DidAttemptToTransformLockedObjectsValue>()

    /** Url chosen with "open" in the object link dialog. */
    override val rotateEvent = LiveEvent<String>()

    /** Whether a paste at a chosen position is possible. */
    override val flipEvent = LiveEvent<Boolean>()

    /** The user confirmed the locked-object alert. */
    override val duplicateEvent = LiveEvent<Unit>()

    /** Url chosen with "copy" in the object link dialog. */
    override val bringToFrontEvent = LiveEvent<String>()

    /** The link of the selection is to be edited. */
    override val lockEvent = LiveEvent<Boolean>()

    /** Url of an object link the user opened on the slide. */
    override val copyEvent = LiveEvent<String>()

    init {
        notificationsHelper.init(
            viewModelScope,
            { link -> copyEvent.value = link },
            { lockEvent.value = true },
            { value ->
                if (value is DidAttemptToTransformLockedObjectsValue) deleteEvent.value = value
            }
        )
        viewModelScope.launch {
            actions.store.map { it.canPaste }.distinctUntilChanged().collect { flipEvent.value = it }
        }
    }

    override fun setWidth(width: Double) {
        viewModelScope.launch { actions.setBorderWidth(width) }
    }

    override fun setAlpha(alpha: Double) {
        viewModelScope.launch { actions.setAlpha(alpha) }
    }

    /** Pastes the copied objects at the given point. */
    override fun setPosition(point: Point) {
        viewModelScope.launch { actions.paste(point) }
    }

    override fun setLink(link: String) {
        viewModelScope.launch { actions.linkToUrl(link) }
    }

    /** Deletes the drawings of the slide. */
    override fun refresh() {
        viewModelScope.launch { actions.deleteDrawings() }
    }

    /** Removes the link of the selection. */
    override fun hide() {
        viewModelScope.launch { actions.linkToUrl("") }
    }

    /** A picture of the selection to share, or null when none could be made. */
    fun exportScreenshot(): Uri? = helper.exportScreenshot()

    /** Deletes everything on the slide. */
    override fun update() {
        viewModelScope.launch { actions.deleteAll() }
    }
}
