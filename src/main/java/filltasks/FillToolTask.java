package filltasks;

import androidx.fragment.app.FragmentActivity;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.tools.filltool.FillProgress;
import com.evnenor.tools.filltool.FillToolController;

/**
 * Main-thread step of the fill tool. Index 0: a fill still runs 150 ms after the touch, so the
 * progress dialog is shown. Index 1 (out of memory) and index 2 (area already filled): the fill
 * did not run, so the progress goes away and interaction is unlocked again.
 */
public class FillToolTask implements Runnable
{
    private final FillToolController controller;
    private final int index;

    public FillToolTask(FillToolController controller, int index)
    {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void run()
    {
        switch (index)
        {
            case 0:
            {
                Object context = ActivityInterfaceProvider.getInstance().getContext();
                if (controller.progressDialog == null && context instanceof FragmentActivity)
                {
                    FillProgress progress = new FillProgress();
                    controller.progressDialog = progress;
                    progress.show(((FragmentActivity) context).getSupportFragmentManager(), "FillProgress");
                }
                break;
            }
            case 1:
            case 2:
                controller.dismissProgress();
                FillToolController.setInteractionLocked(false);
                break;
            default:
                throw new IllegalStateException("no fill tool task of index " + index);
        }
    }
}
