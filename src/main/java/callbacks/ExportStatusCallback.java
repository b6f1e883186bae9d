package callbacks;

import com.evnenor.PDFExporter.ProjectPDFExportService;
import com.evnenor.core.services.videoexportservice.CompressionService;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;
import com.evnenor.operations.RemoveSlideOperation;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.valteTra.utility.DebugExceptionsUtility;

/**
 * A runnable whose index picks what runs: 0 reports a failed slide change (the captured message),
 * 1 gives back the drawing tool that a restarted recording deactivated, 2 captures the still
 * frame a preview export rendered and lets the compression thread go on, 5 renders the project's
 * views for a PDF page and opens the export service's render waiter once they are drawn, 7 refreshes an equation
 * puppet's view from its puppet, 11 undoes a removed slide.
 */
public final class ExportStatusCallback implements Runnable {
    private final Object captured;
    private final int index;

    public ExportStatusCallback(Object captured, int index) {
        this.captured = captured;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                DebugExceptionsUtility.showToast((String) captured);
                break;
            case 1:
                ((ToolsManager) ToolsManager.getInstance()).activateTool((ToolType) captured, null);
                break;
            case 2:
                CompressionService service = (CompressionService) captured;
                if (service.mRunning) {
                    service.captureFrame();
                }
                service.mFrameReady = false;
                break;
            case 5:
                final ProjectPDFExportService pdfService = (ProjectPDFExportService) captured;
                pdfService.isRendering = true;
                pdfService.viewsRenderer.renderViews(() -> {
                    pdfService.isRendering = false;
                    pdfService.renderWaiter.open();
                    return kotlin.Unit.INSTANCE;
                });
                break;
            case 7:
                ((GraphicPuppetBaseView<?>) captured).refreshFromPuppet();
                break;
            case 11:
                ((RemoveSlideOperation) captured).undoAction.undo();
                break;
        }
    }
}
