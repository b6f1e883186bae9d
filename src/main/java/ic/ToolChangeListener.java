package ic;

/**
 * Told when the active tool changes. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface ToolChangeListener
{
}
