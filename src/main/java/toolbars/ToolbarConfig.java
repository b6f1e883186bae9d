package toolbars;

import com.evnenor.gui.colorpicker.ColorPickerDialog;
import com.evnenor.tools.ToolType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The configuration of the older editor's bars: button and item sizes, what the floating toolbar shows per tool,
 * the dialog features offered, how the project name is written and which static toolbar tools are hidden. Each bar sees it under its own interface and casts it back
 * to read the sizes.
 */
public class ToolbarConfig implements ControlBarSettings, FloatingToolbarState, NavigationBarState, ToolbarState {
    public int buttonSize;
    public int itemHeight;
    public final Map<ToolType, ToolbarItemConfig> itemConfigs = new EnumMap<>(ToolType.class);
    public final Set<DialogFeature> features = EnumSet.noneOf(DialogFeature.class);
    public boolean seekHidden;
    public boolean addSlideHidden;
    public boolean muteMicHidden;
    public boolean bold;
    public int textSize;
    public int[] hiddenToolIds = new int[0];

    public ToolbarConfig(int buttonSize, int itemHeight) {
        this.buttonSize = buttonSize;
        this.itemHeight = itemHeight;
    }

    @Override
    public boolean isSeekHidden() {
        return seekHidden;
    }

    @Override
    public boolean isAddSlideHidden() {
        return addSlideHidden;
    }

    @Override
    public boolean isMuteMicHidden() {
        return muteMicHidden;
    }

    @Override
    public boolean isBold() {
        return bold;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int[] getHiddenToolIds() {
        return hiddenToolIds;
    }

    @Override
    public ColorPickerDialog createColorDialog() {
        return new ColorPickerDialog();
    }
}
