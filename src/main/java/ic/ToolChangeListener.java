package ic;

import com.evnenor.tools.IOnToolTurnOnAndOffListener;
import com.evnenor.tools.ToolType;

/**
 * Told when the active tool changes. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 * Registered with the tools manager as its tool listener: a tool turned on is activated, one turned off deselected.
 */
public interface ToolChangeListener extends IOnToolTurnOnAndOffListener
{
    void onToolActivated(ToolType tool);

    void onToolDeselected(ToolType tool);

    void onToolReselected(ToolType tool);

    @Override
    default void onToolTurnedOn(ToolType toolType)
    {
        onToolActivated(toolType);
    }

    @Override
    default void onToolTurnedOff(ToolType toolType)
    {
        onToolDeselected(toolType);
    }
}
