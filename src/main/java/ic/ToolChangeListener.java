package ic;

import com.evnenor.tools.ToolType;

/**
 * Told when the active tool changes. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface ToolChangeListener
{
    void onToolActivated(ToolType tool);

    void onToolDeselected(ToolType tool);

    void onToolReselected(ToolType tool);
}
