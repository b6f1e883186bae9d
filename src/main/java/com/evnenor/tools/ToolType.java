/*
 * Enumerates the tool kinds, starting with Undefined. DrawingTools groups DrawingTool,
 * HighlighterTool and ErasingToolLocal, and leaves out ErasingToolGlobal.
 */
package com.evnenor.tools;

import java.util.EnumSet;

public enum ToolType
{
    Undefined,
    HandTool,
    DrawingTool,
    HighlighterTool,
    FloodFill,
    ErasingToolLocal,
    ErasingToolGlobal,
    ShapeTool,
    TextTool,
    LaserTool,
    WebTool,
    ZoomTool,
    CutOutTool,
    AutoRotateTool,
    HelpTool,
    PipetteTool,
    ShapeEditing,
    MathTool,
    EngagementApps;

    public static EnumSet<ToolType> DrawingTools = EnumSet.of(DrawingTool, HighlighterTool, ErasingToolLocal);
}
