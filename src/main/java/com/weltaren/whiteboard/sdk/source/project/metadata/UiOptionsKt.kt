/*
 * Converts UI option flags between the wrapper UIOptions and the API UIOptions in both directions.
 * Both directions copy the same twenty flags by name, with no defaults or transformations, so a
 * round trip keeps every value. A flag added to either type must be added to both functions, or it
 * is silently dropped in that direction.
 */
@file:JvmName("UiOptionsKt")

package com.weltaren.whiteboard.sdk.source.project.metadata

import com.weltaren.whiteboard.sdk.api.project.metadata.UIOptions

/**
 * Builds the API object through named constructor arguments.
 */
fun com.weltaren.whiteboard.sdk.source.wrappers.UIOptions.toApiOptions() = UIOptions(
    hideInsertTool = hideInsertTool,
    hidePenTool = hidePenTool,
    hidePencilTool = hidePencilTool,
    hideHighlighterTool = hideHighlighterTool,
    hideEraserTool = hideEraserTool,
    hideFloodFillTool = hideFloodFillTool,
    hideShapeTool = hideShapeTool,
    hideTextTool = hideTextTool,
    hideCutOutTool = hideCutOutTool,
    hideDeleteTool = hideDeleteTool,
    hidePointerTool = hidePointerTool,
    hideInspectorTool = hideInspectorTool,
    hideOtherTools = hideOtherTools,
    hideZoomTool = hideZoomTool,
    hideRecording = hideRecording,
    hideSlides = hideSlides,
    hideShare = hideShare,
    hideMathTools = hideMathTools,
    muteMicrophone = muteMicrophone,
    hideClearCanvasTool = hideClearCanvasTool
)

/**
 * Creates a fresh wrapper with its no-argument constructor, sets each flag on it, and returns that
 * new wrapper.
 */
fun UIOptions.toWrapperOptions() = com.weltaren.whiteboard.sdk.source.wrappers.UIOptions().also {
    it.hideInsertTool = hideInsertTool
    it.hidePenTool = hidePenTool
    it.hidePencilTool = hidePencilTool
    it.hideHighlighterTool = hideHighlighterTool
    it.hideEraserTool = hideEraserTool
    it.hideFloodFillTool = hideFloodFillTool
    it.hideShapeTool = hideShapeTool
    it.hideTextTool = hideTextTool
    it.hideCutOutTool = hideCutOutTool
    it.hideDeleteTool = hideDeleteTool
    it.hidePointerTool = hidePointerTool
    it.hideInspectorTool = hideInspectorTool
    it.hideOtherTools = hideOtherTools
    it.hideZoomTool = hideZoomTool
    it.hideRecording = hideRecording
    it.hideSlides = hideSlides
    it.hideShare = hideShare
    it.hideMathTools = hideMathTools
    it.muteMicrophone = muteMicrophone
    it.hideClearCanvasTool = hideClearCanvasTool
}
