package filltasks;

import android.graphics.Bitmap;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.tools.filltool.FillToolController;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ThreadUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Fill step that runs once every puppet view has rendered. Index 0: the puppets are drawn into one
 * slide-sized bitmap on a worker thread and the flood fill runs on it at the touch point; a
 * snapshot that cannot be drawn ends the fill like a lack of memory does.
 */
public class FloodFillTask implements Runnable
{
    private final FillToolController controller;
    private final List<IGraphicPuppet> puppets;
    private final int positionX;
    private final int positionY;
    private final int fillColor;
    private final int index;

    public FloodFillTask(FillToolController controller, List<IGraphicPuppet> puppets, int positionX, int positionY, int fillColor, int index)
    {
        this.controller = controller;
        this.puppets = puppets;
        this.positionX = positionX;
        this.positionY = positionY;
        this.fillColor = fillColor;
        this.index = index;
    }

    @Override
    public void run()
    {
        if (index != 0)
        {
            throw new IllegalStateException("no flood fill task of index " + index);
        }
        ThreadUtility.runInBackground(() -> {
            Bitmap snapshot = PuppetsUtility.renderPuppetsBitmap(new ArrayList(puppets), false);
            if (snapshot == null)
            {
                controller.handler.post(new FillToolTask(controller, 1));
                return;
            }
            FillToolController.fillAt(controller, snapshot, positionX, positionY, fillColor);
        });
    }
}
