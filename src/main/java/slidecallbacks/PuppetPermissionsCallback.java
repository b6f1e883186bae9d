package slidecallbacks;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.services.SlideChangeService;
import com.evnenor.tools.IToolParams;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.utility.LambdaP;

/**
 * Answer to the permission request for the puppets of the slide just shown (a live camera needs the camera). The
 * slide change turned the active tool off before it left the old slide; now that the new slide is ready, that tool
 * is turned on again with its params, and the slide change's completion runs.
 */
public final class PuppetPermissionsCallback implements LambdaP<Boolean> {
    private final ToolType toolType;
    private final IToolParams toolParams;
    private final Runnable onComplete;

    public PuppetPermissionsCallback(SlideChangeService service, IProject project, boolean hasRecording,
                                     ToolType toolType, IToolParams toolParams, Runnable onComplete) {
        this.toolType = toolType;
        this.toolParams = toolParams;
        this.onComplete = onComplete;
    }

    @Override
    public void invoke(Boolean granted) {
        ((ToolsManager) ToolsManager.getInstance()).activateTool(toolType, toolParams);
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
