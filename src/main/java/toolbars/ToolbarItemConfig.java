package toolbars;

import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode;

/**
 * What the floating toolbar shows for one tool: the ids of its tool buttons and, when the tool draws in colour, the
 * colour mode of the colour buttons (null when the tool has no colour buttons).
 */
public class ToolbarItemConfig {
    public final int[] toolIds;
    public final ColorButtonMode colorMode;

    public ToolbarItemConfig(int[] toolIds, ColorButtonMode colorMode) {
        this.toolIds = toolIds;
        this.colorMode = colorMode;
    }

    public int[] getButtonIds() {
        return toolIds;
    }

    public boolean hasToolButtons() {
        return toolIds != null && toolIds.length > 0;
    }

    public boolean hasColorButtons() {
        return colorMode != null;
    }
}
