package fillerrors;

import com.evnenor.tools.filltool.FillToolController;

/**
 * Posted to the UI thread when a flood fill fails; kind 10 shows the fill tool's message for the
 * error code.
 */
public final class FillErrorRunnable implements Runnable
{
    private final int errorCode;
    private final int kind;
    private final FillToolController controller;

    public FillErrorRunnable(int errorCode, int kind, FillToolController controller)
    {
        this.errorCode = errorCode;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run()
    {
        if (kind != 10) {
            throw new IllegalStateException("no fill error action of kind " + kind + " for " + controller);
        }
        FillToolController.showFillError(errorCode);
    }
}
