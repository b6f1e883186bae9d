package p8;

import com.evnenor.evnenor.R;
import com.evnenor.gui.IDrawableState;

/**
 * The drawing style shown on the drawing-style button of the older editor's floating toolbar
 * (com.evnenor.core.activities.MainActivity.selectDrawingTool): pen or pencil, as a drawable state of the button.
 */
public enum DrawingStyle implements IDrawableState {
    PEN(R.attr.state_pen),
    PENCIL(R.attr.state_pencil);

    private final int stateId;

    DrawingStyle(int stateId) {
        this.stateId = stateId;
    }

    @Override
    public int getStateId() {
        return stateId;
    }
}
