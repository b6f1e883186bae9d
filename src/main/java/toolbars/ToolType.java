/*
 * Pairs each static toolbar button's view id with the tool type it selects; the enum shares its
 * simple name with com.evnenor.tools.ToolType, so that type is always written fully qualified
 * here.
 */
package toolbars;

import com.evnenor.evnenor.R;

/**
 * The tool buttons of the older static toolbar: the view id of each button and the tool it selects.
 */
public enum ToolType {
    HAND(R.id.hand_tool_button, com.evnenor.tools.ToolType.HandTool),
    DRAW(R.id.draw_tool_button, com.evnenor.tools.ToolType.DrawingTool),
    HIGHLIGHTER(R.id.highlighter_tool_button, com.evnenor.tools.ToolType.HighlighterTool),
    FLOOD_FILL(R.id.floodfill_tool_button, com.evnenor.tools.ToolType.FloodFill),
    /**
     * The eraser button selects the local erasing tool, not ErasingToolGlobal.
     */
    ERASER(R.id.eraser_tool_button, com.evnenor.tools.ToolType.ErasingToolLocal),
    SHAPE(R.id.shape_tool_button, com.evnenor.tools.ToolType.ShapeTool),
    TEXT(R.id.text_tool_button, com.evnenor.tools.ToolType.TextTool),
    LASER(R.id.laser_pointer_button, com.evnenor.tools.ToolType.LaserTool),
    ZOOM(R.id.zoom_tool_button, com.evnenor.tools.ToolType.ZoomTool),
    CUT_OUT(R.id.cut_out_tool_button, com.evnenor.tools.ToolType.CutOutTool);

    /**
     * An Android resource id from R.id; each constant names a different button id.
     */
    public final int viewId;
    public final com.evnenor.tools.ToolType category;

    ToolType(int viewId, com.evnenor.tools.ToolType category) {
        this.viewId = viewId;
        this.category = category;
    }
}
