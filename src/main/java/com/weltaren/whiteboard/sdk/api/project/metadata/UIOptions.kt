/*
 * Holds boolean flags that choose which whiteboard tools and features are hidden, plus whether the
 * microphone is muted, and offers two ready-made presets. As a data class, a variant is best made
 * by calling copy on a preset and naming only the flags to change.
 */
package com.weltaren.whiteboard.sdk.api.project.metadata

/**
 * True means hidden or muted and false means shown; no parameter has a default, so every caller
 * passes all twenty flags, and a new flag must be added to both presets.
 */
data class UIOptions(
    val hideInsertTool: Boolean,
    val hidePenTool: Boolean,
    val hidePencilTool: Boolean,
    val hideHighlighterTool: Boolean,
    val hideEraserTool: Boolean,
    val hideFloodFillTool: Boolean,
    val hideShapeTool: Boolean,
    val hideTextTool: Boolean,
    val hideCutOutTool: Boolean,
    val hideDeleteTool: Boolean,
    val hidePointerTool: Boolean,
    val hideInspectorTool: Boolean,
    val hideOtherTools: Boolean,
    val hideZoomTool: Boolean,
    val hideRecording: Boolean,
    val hideSlides: Boolean,
    val hideShare: Boolean,
    val hideMathTools: Boolean,
    val muteMicrophone: Boolean,
    val hideClearCanvasTool: Boolean,
) {

    companion object {

        /**
         * Shows everything except the clear-canvas tool, which is the only flag set to true here.
         */
        val default = UIOptions(
            hideInsertTool = false,
            hidePenTool = false,
            hidePencilTool = false,
            hideHighlighterTool = false,
            hideEraserTool = false,
            hideFloodFillTool = false,
            hideShapeTool = false,
            hideTextTool = false,
            hideCutOutTool = false,
            hideDeleteTool = false,
            hidePointerTool = false,
            hideInspectorTool = false,
            hideOtherTools = false,
            hideZoomTool = false,
            hideRecording = false,
            hideSlides = false,
            hideShare = false,
            hideMathTools = false,
            muteMicrophone = false,
            hideClearCanvasTool = true
        )

        /**
         * Matches default in every flag but hideClearCanvasTool, which is false, so the two
         * presets are never equal.
         */
        val allToolsVisible = UIOptions(
            hideInsertTool = false,
            hidePenTool = false,
            hidePencilTool = false,
            hideHighlighterTool = false,
            hideEraserTool = false,
            hideFloodFillTool = false,
            hideShapeTool = false,
            hideTextTool = false,
            hideCutOutTool = false,
            hideDeleteTool = false,
            hidePointerTool = false,
            hideInspectorTool = false,
            hideOtherTools = false,
            hideZoomTool = false,
            hideRecording = false,
            hideSlides = false,
            hideShare = false,
            hideMathTools = false,
            muteMicrophone = false,
            hideClearCanvasTool = false
        )

    }
}
