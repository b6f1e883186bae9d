package com.evnenor.workspaces

private const val INSERT = 1 shl 0
private const val DRAW = 1 shl 1
private const val PENCIL = 1 shl 2
private const val HIGHLIGHTER = 1 shl 3
private const val ERASER = 1 shl 4
private const val FLOOD_FILL = 1 shl 5
private const val SHAPE = 1 shl 6
private const val TEXT = 1 shl 7
private const val CUT_OUT = 1 shl 8
private const val DELETE = 1 shl 9
private const val POINTER = 1 shl 10
private const val INSPECTOR = 1 shl 11
private const val OTHER_TOOLS = 1 shl 12
private const val ZOOM = 1 shl 13
private const val RECORDING = 1 shl 14
private const val SLIDES = 1 shl 15
private const val SHARE = 1 shl 16
private const val DEPRECATED = 1 shl 17
private const val MATH = 1 shl 18

private const val MEDIA = INSERT or SHAPE or TEXT
private const val DRAWING = DRAW or PENCIL or HIGHLIGHTER or ERASER
private const val MORE = MATH or FLOOD_FILL or CUT_OUT or POINTER
private const val ALL_TOOLS = MEDIA or DRAWING or MORE or OTHER_TOOLS or DELETE or INSPECTOR or ZOOM or
        RECORDING or SLIDES or SHARE

/**
 * Bitwise interface options of a project (the primary and the restricted set of its metadata).
 * A set bit hides its control; the section values cover all tools of one section of the custom
 * workspace dialog, and the presets are what its preset rows apply.
 */
enum class UIOptions(val value: Int) {
    None(0),
    HideInsertTool(INSERT),
    HideDrawTool(DRAW),
    HidePencil(PENCIL),
    HideHighlighterTool(HIGHLIGHTER),
    HideEraserTool(ERASER),
    HideFloodFillTool(FLOOD_FILL),
    HideShapeTool(SHAPE),
    HideTextTool(TEXT),
    HideCutOutTool(CUT_OUT),
    HideDeleteTool(DELETE),
    HidePointerTool(POINTER),
    HideInspectorTool(INSPECTOR),
    HideOtherTools(OTHER_TOOLS),
    HideZoomTool(ZOOM),
    HideRecording(RECORDING),
    HideSlides(SLIDES),
    HideShare(SHARE),

    /** Old bit that project metadata moves over to HideMathTool when it is read. */
    Deprecated(DEPRECATED),
    HideMathTool(MATH),

    HideMedia(MEDIA),
    HideDrawing(DRAWING),
    HideMore(MORE),

    /** Preset: only the pen, pencil, highlighter and eraser stay. */
    HideAllExceptDrawing(ALL_TOOLS and DRAWING.inv()),

    /** Preset: every tool is hidden, only the hand tool is left. */
    HideAllTools(ALL_TOOLS),
}
