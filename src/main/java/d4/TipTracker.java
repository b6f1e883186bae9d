package d4;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The tips that are tracked; whoever shows an error tells each of them.
 */
public final class TipTracker
{
    private TipTracker()
    {
    }

    /**
     * Safe to walk while a tip registers or leaves.
     */
    public static final List<TipEntry> listeners = new CopyOnWriteArrayList<>();
}
