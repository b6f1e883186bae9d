/*
 * Holds the state and events shared between the workspace dialog and its host. It saves the chosen
 * workspace type and reports it to analytics. It also keeps two UI option bit sets, plain flags
 * and an optional mask, and posts an event after each change to either.
 */
package com.evnenor.workspaces

import androidx.lifecycle.ViewModel

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.whiteboard.sdk.source.wrappers.UserWorkspace

class WorkspaceViewModel(val workspaceProvider: WorkspaceProvider): ViewModel() {

    val dialogEvent = LiveEvent<Unit>()
    val workspaceTypeChangedEvent = LiveEvent<WorkspaceType>()
    val currentWorkspaceEvent = LiveEvent<WorkspaceType>()
    val configurationChangedEvent = LiveEvent<Boolean>()
    val dismissedEvent = LiveEvent<Boolean>()

    val flagsChangedEvent = LiveEvent<Int?>()
    /**
     * Starts at UIOptions.None.value and can be written only from within the module.
     */
    var uiOptionsFlags = UIOptions.None.value
        internal set

    val maskChangedEvent = LiveEvent<Int?>()
    /**
     * null means no mask is active; passing UIOptions.None to either method below resets it to
     * null.
     */
    var uiOptionsMask: Int? = null
        internal set

    val toggleStateEvent = LiveEvent<Boolean>()

    val pendingEvent = LiveEvent<Unit>()

    val optionsEvent = LiveEvent<WorkspaceType>()

    val showPresetsEvent = LiveEvent<Unit>()
    val showToolsEvent = LiveEvent<Unit>()
    val saveCustomizationEvent = LiveEvent<Unit>()
    val cancelCustomizationEvent = LiveEvent<Unit>()

    /**
     * Replaces rather than merges: the chosen set becomes the preset's value, then the matching
     * change event is posted.
     */
    fun applyPreset(preset: UIOptions, useMask: Boolean) {
        if (useMask) {
            uiOptionsMask = if (preset == UIOptions.None) null else preset.value
            maskChangedEvent.value = uiOptionsMask
            return
        }

        uiOptionsFlags = preset.value
        flagsChangedEvent.value = uiOptionsFlags
    }

    /**
     * Flips the bits of tool: if any of them is set, all are cleared; otherwise all are set. For
     * example, flags 0b0110 with tool 0b0010 give 0b0100, and with tool 0b0011 they also give
     * 0b0100.
     */
    fun toggleTool(tool: UIOptions, useMask: Boolean) {
        if (useMask) {
            // A null mask with any tool other than None starts from just that tool's bits.
            uiOptionsMask = if (tool == UIOptions.None) null
                else (uiOptionsMask?.let { mask ->
                    val flag = tool.value
                    if (mask and flag != 0) mask and flag.inv() else mask or flag
                }) ?: tool.value

            maskChangedEvent.value = uiOptionsMask
            return
        }

        val flag = tool.value
        uiOptionsFlags =
            if (uiOptionsFlags and flag != 0)
                (uiOptionsFlags and flag.inv())
            else
                (uiOptionsFlags or flag)

        flagsChangedEvent.value = uiOptionsFlags
    }

    fun setWorkspaceType(workspaceType: WorkspaceType) {
        // Posts the type stored before this call, since preferences are updated only further down.
        currentWorkspaceEvent.value = workspaceProvider.workspaceType

        // The analytics workspaces (UserWorkspace) have no split type, so choosing split reports
        // no workspace change.
        when (workspaceType) {
            WorkspaceType.Standard -> UserWorkspace.Normal
            WorkspaceType.Presenter -> UserWorkspace.Presentation
            WorkspaceType.Simple -> UserWorkspace.Simple
            WorkspaceType.Custom -> UserWorkspace.Custom
            WorkspaceType.Split -> null
        }?.let { AnalyticsUtility.notifyWorkspaceChanged(it) }

        // Saved first, then announced through workspaceTypeChangedEvent, which carries the new
        // type.
        ApplicationPreferences.getInstance().setWorkspaceType(workspaceType)
        workspaceTypeChangedEvent.value = workspaceType
    }
}
