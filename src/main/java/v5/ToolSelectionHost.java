package v5;

/**
 * Selects tools on request of the toolbars. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface ToolSelectionHost
{
    void selectHandTool();

    void ensureHandTool();
}
