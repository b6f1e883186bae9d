package cf;

import com.evnenor.evnenor.R;

/**
 * A button of the static toolbar that the floating toolbar lines up with.
 */
public enum ToolbarAnchor {
    DRAWING(R.id.draw_tool_button);

    public final int viewId;

    ToolbarAnchor(int viewId) {
        this.viewId = viewId;
    }
}
