package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.tools.ToolType;

/**
 * A tool picked on the toolbars: the drawing and eraser tools go through MainActivity's own selection, the hand tool through its button.
 */
public final class ToolbarEventObserver implements Observer<ToolType> {
    private final MainActivity activity;

    public ToolbarEventObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ToolType tool) {
        if (tool == ToolType.DrawingTool) {
            activity.selectDrawingTool();
        } else if (tool == ToolType.ErasingToolLocal || tool == ToolType.ErasingToolGlobal) {
            activity.selectEraserTool();
        } else if (tool == ToolType.HandTool) {
            activity.selectHandTool();
        }
    }
}
