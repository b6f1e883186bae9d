package callbacks;

import com.evnenor.gui.activities.UserHelpActivity;

/**
 * The help page's highlight listener (index 3); the bridge reads the owning activity from it to
 * report the highlight count.
 */
public final class HighlightCallback implements UserHelpActivity.HighlightListener {
    public final Object owner;
    public final int index;

    public HighlightCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
