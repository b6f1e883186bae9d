/*
 * Builds and applies the tool visibility settings of a project. Each top-level function takes a
 * snapshot of the project metadata state and picks either its restricted or its primary UIOptions.
 * It copies that set with one or more hide flags changed and hands the copy to IUiOptionsManager,
 * the only place a change is written. The toggle functions flip one flag relative to the snapshot,
 * while the set…Hidden functions force a whole group to a given value. The extension predicates
 * read those groups back, and equality checks against two fixed presets tell a caller whether the
 * options still match a preset.
 */
package com.weltaren.animationscreen.workspaces

import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions
import com.weltaren.whiteboard.sdk.source.project.uioptions.IUiOptionsManager

// Everything hidden except the pen, pencil, highlighter and eraser tools.
private val defaultUIOptions = UIOptions(
    true,
    false,
    false,
    false,
    false,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true
)

/**
 * All twenty positional flags are true, and isAllToolsHidden compares against this instance, so
 * options built any other way match it only when every flag is set.
 */
private val allToolsHidden = UIOptions(
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true,
    true
)

/**
 * Returns the one shared preset instance rather than a new one; isDefaultUIOptions compares
 * against this same value.
 */
fun getDefaultUIOptions(): UIOptions {
    return defaultUIOptions
}

/**
 * Returns the shared preset that isAllToolsHidden checks against.
 */
fun getAllToolsHidden(): UIOptions {
    return allToolsHidden
}

/**
 * Flips hidePencilTool in the restricted set when settingRestrictedTools is true, otherwise in the
 * primary set, and leaves the other set as it is. The new value comes from currentState, not from
 * the manager. Two calls with the same snapshot therefore write the same value twice instead of
 * toggling back, so callers must pass the latest state each time.
 */
fun togglePencilTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    // This branch decides which option set is replaced, and only that setter is called.
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hidePencilTool = !currentState.restrictedUIOptions.hidePencilTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hidePencilTool = !currentState.primaryUIOptions.hidePencilTool
            )
        )
    }
}

/**
 * Same pattern as togglePencilTool for hidePenTool. This flag belongs to the drawing group, so
 * after setDrawingToolsHidden(true) one call here makes areDrawingToolsHidden false.
 */
fun togglePenTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hidePenTool = !currentState.restrictedUIOptions.hidePenTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hidePenTool = !currentState.primaryUIOptions.hidePenTool
            )
        )
    }
}

/**
 * Flips only hideOtherTools. No group helper or group predicate in this file writes or reads this
 * flag, so it never affects isEveryToolHidden.
 */
fun toggleOtherTools(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideOtherTools = !currentState.restrictedUIOptions.hideOtherTools
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideOtherTools = !currentState.primaryUIOptions.hideOtherTools
            )
        )
    }
}

/**
 * hideMathTools is also written by setMoreToolsHidden and read by areUtilityToolsHidden. Flipping
 * it here can therefore turn that group check from true to false.
 */
fun toggleMathTools(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideMathTools = !currentState.restrictedUIOptions.hideMathTools
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideMathTools = !currentState.primaryUIOptions.hideMathTools
            )
        )
    }
}

/**
 * Flips hideInspectorTool, which no group predicate in this file reads. Only the preset equality
 * checks at the end of the file notice it.
 */
fun toggleInspectorTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideInspectorTool = !currentState.restrictedUIOptions.hideInspectorTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideInspectorTool = !currentState.primaryUIOptions.hideInspectorTool
            )
        )
    }
}

/**
 * hideInsertTool is one of the three flags that setMediaToolsHidden writes together and
 * areInsertToolsHidden reads. A single toggle after the group was hidden makes that predicate
 * false.
 */
fun toggleInsertTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideInsertTool = !currentState.restrictedUIOptions.hideInsertTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideInsertTool = !currentState.primaryUIOptions.hideInsertTool
            )
        )
    }
}

/**
 * Flips hideHighlighterTool, one of the four flags read by areDrawingToolsHidden.
 */
fun toggleHighlighterTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideHighlighterTool = !currentState.restrictedUIOptions.hideHighlighterTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideHighlighterTool = !currentState.primaryUIOptions.hideHighlighterTool
            )
        )
    }
}

/**
 * Flips hideSlides, which sits outside every group predicate here.
 */
fun toggleSlidesTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideSlides = !currentState.restrictedUIOptions.hideSlides
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideSlides = !currentState.primaryUIOptions.hideSlides
            )
        )
    }
}

/**
 * Flips hideShare, which sits outside every group predicate here.
 */
fun toggleShareTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideShare = !currentState.restrictedUIOptions.hideShare
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideShare = !currentState.primaryUIOptions.hideShare
            )
        )
    }
}

/**
 * Assigns hideMore to six flags at once instead of negating them, so the result is the same
 * whatever mix they had before. The five flags that areUtilityToolsHidden reads are among them.
 * For example, hideMore = true makes that predicate true on the written set. hideDeleteTool is
 * also set here but is not read by that predicate.
 */
fun setMoreToolsHidden(
    hideMore: Boolean,
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    // The branch picks which option set is replaced, and the set not chosen in currentState is
    // never written.
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideFloodFillTool = hideMore,
                hideCutOutTool = hideMore,
                hideDeleteTool = hideMore,
                hidePointerTool = hideMore,
                hideMathTools = hideMore,
                hideClearCanvasTool = hideMore
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideFloodFillTool = hideMore,
                hideCutOutTool = hideMore,
                hideDeleteTool = hideMore,
                hidePointerTool = hideMore,
                hideMathTools = hideMore,
                hideClearCanvasTool = hideMore
            )
        )
    }
}

/**
 * Sets exactly the three flags that areInsertToolsHidden reads. hideMedia = true makes that
 * predicate true for the new options, and false makes it false.
 */
fun setMediaToolsHidden(
    hideMedia: Boolean,
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideInsertTool = hideMedia,
                hideShapeTool = hideMedia,
                hideTextTool = hideMedia
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideInsertTool = hideMedia,
                hideShapeTool = hideMedia,
                hideTextTool = hideMedia
            )
        )
    }
}

/**
 * Writes the same four flags that areDrawingToolsHidden reads. Passing the negation of that
 * predicate for the current set therefore flips the whole group in one call.
 */
fun setDrawingToolsHidden(
    hideDrawing: Boolean,
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hidePenTool = hideDrawing,
                hideHighlighterTool = hideDrawing,
                hideEraserTool = hideDrawing,
                hidePencilTool = hideDrawing
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hidePenTool = hideDrawing,
                hideHighlighterTool = hideDrawing,
                hideEraserTool = hideDrawing,
                hidePencilTool = hideDrawing
            )
        )
    }
}

/**
 * Flips hideFloodFillTool, one of the five utility flags that setMoreToolsHidden also writes.
 */
fun toggleFloodFillTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideFloodFillTool = !currentState.restrictedUIOptions.hideFloodFillTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideFloodFillTool = !currentState.primaryUIOptions.hideFloodFillTool
            )
        )
    }
}

/**
 * Flips hideEraserTool, part of the drawing group read by areDrawingToolsHidden.
 */
fun toggleEraserTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideEraserTool = !currentState.restrictedUIOptions.hideEraserTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideEraserTool = !currentState.primaryUIOptions.hideEraserTool
            )
        )
    }
}

/**
 * hideDeleteTool is set by setMoreToolsHidden but not read by areUtilityToolsHidden. Toggling it
 * here never changes that predicate or isEveryToolHidden.
 */
fun toggleDeleteTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideDeleteTool = !currentState.restrictedUIOptions.hideDeleteTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideDeleteTool = !currentState.primaryUIOptions.hideDeleteTool
            )
        )
    }
}

/**
 * Flips hideCutOutTool, one of the utility flags covered by setMoreToolsHidden and
 * areUtilityToolsHidden.
 */
fun toggleCutOutTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideCutOutTool = !currentState.restrictedUIOptions.hideCutOutTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideCutOutTool = !currentState.primaryUIOptions.hideCutOutTool
            )
        )
    }
}

/**
 * Flips hideClearCanvasTool, also in the utility group.
 */
fun toggleClearCanvasTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideClearCanvasTool = !currentState.restrictedUIOptions.hideClearCanvasTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideClearCanvasTool = !currentState.primaryUIOptions.hideClearCanvasTool
            )
        )
    }
}

/**
 * True only when all five flags are set, so one visible tool makes it false. It reads every flag
 * setMoreToolsHidden writes except hideDeleteTool.
 */
fun UIOptions.areUtilityToolsHidden(): Boolean {
    return hideFloodFillTool &&
            hideCutOutTool &&
            hidePointerTool &&
            hideMathTools &&
            hideClearCanvasTool
}

/**
 * Reads the four flags that setDrawingToolsHidden writes. After that call with true followed by
 * togglePenTool, this returns false.
 */
fun UIOptions.areDrawingToolsHidden(): Boolean {
    return hidePenTool &&
            hideHighlighterTool &&
            hideEraserTool &&
            hidePencilTool
}

/**
 * Reads the three flags that setMediaToolsHidden writes, and is true only when all three are set.
 */
fun UIOptions.areInsertToolsHidden(): Boolean {
    return hideInsertTool &&
            hideShapeTool &&
            hideTextTool
}

/**
 * Combines the three group checks, which cover twelve flags. hideZoomTool, hideSlides, hideShare,
 * hideRecording, hideInspectorTool, hideOtherTools and hideDeleteTool are not consulted. This can
 * therefore be true while isAllToolsHidden is false.
 */
fun UIOptions.isEveryToolHidden(): Boolean {
    return areInsertToolsHidden() &&
            areDrawingToolsHidden() &&
            areUtilityToolsHidden()
}

/**
 * Flips hideTextTool, part of the insert group read by areInsertToolsHidden.
 */
fun toggleTextTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideTextTool = !currentState.restrictedUIOptions.hideTextTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideTextTool = !currentState.primaryUIOptions.hideTextTool
            )
        )
    }
}

/**
 * Flips hideZoomTool, which no group predicate here reads.
 */
fun toggleZoomTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideZoomTool = !currentState.restrictedUIOptions.hideZoomTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideZoomTool = !currentState.primaryUIOptions.hideZoomTool
            )
        )
    }
}

/**
 * Flips hideShapeTool, part of the insert group written by setMediaToolsHidden.
 */
fun toggleShapeTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideShapeTool = !currentState.restrictedUIOptions.hideShapeTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideShapeTool = !currentState.primaryUIOptions.hideShapeTool
            )
        )
    }
}

/**
 * Flips hidePointerTool, part of the utility group.
 */
fun togglePointerTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hidePointerTool = !currentState.restrictedUIOptions.hidePointerTool
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hidePointerTool = !currentState.primaryUIOptions.hidePointerTool
            )
        )
    }
}

/**
 * Flips hideRecording, which no group predicate here reads.
 */
fun toggleRecordingTool(
    currentState: IProjectMetadata.State,
    settingRestrictedTools: Boolean,
    uiOptionsManager: IUiOptionsManager
) {
    if (settingRestrictedTools) {
        uiOptionsManager.setRestrictedUiOptions(
            currentState.restrictedUIOptions.copy(
                hideRecording = !currentState.restrictedUIOptions.hideRecording
            )
        )
    } else {
        uiOptionsManager.setPrimaryUiOptions(
            currentState.primaryUIOptions.copy(
                hideRecording = !currentState.primaryUIOptions.hideRecording
            )
        )
    }
}

/**
 * Compares with == against the shared preset. A single flag change made through any toggle
 * function above yields a new copy that no longer matches.
 */
fun UIOptions.isDefaultUIOptions(): Boolean {
    return this == defaultUIOptions
}

/**
 * Unlike isEveryToolHidden, this requires an exact match with the twenty-flag preset.
 */
fun UIOptions.isAllToolsHidden(): Boolean {
    return this == allToolsHidden
}

/**
 * Same kind of equality check, against the allToolsVisible value that UIOptions itself provides.
 */
fun UIOptions.isAllToolsVisible(): Boolean {
    return this == UIOptions.allToolsVisible
}
