/*
 * Finishes a flood fill on the main thread, with the response's error code choosing the branch. A
 * successful fill's pixel buffer becomes a bitmap placed on the current slide through an add-image
 * operation. A background click sets the pattern background colour through the change-background
 * view model and applies it to the current slide, and a text click recolours the clicked text
 * puppet's background. Progress is dismissed and interaction unlocked before the switch, so every
 * branch, including the early returns, leaves the tool usable.
 */
package filltasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCColor;
import com.evnenor.tools.filltool.FillToolController;
import com.evnenor.tools.filltool.FillToolResponse;
import com.evnenor.tools.operationwrappers.AddImageBitmapObjectOperationWrapper;
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel;
import com.weltaren.whiteboard.sdk.api.slides.Background;

import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Main-thread end of one fill: the progress goes away and interaction is unlocked, then the
 * response is applied. A filled area becomes an image object at its bounding box, drawn with the
 * fill colour's alpha; a click on the slide background gives the current slide the fill colour as
 * background; a click on a text object gives it the fill colour as background; anything else is
 * shown as a fill error.
 */
public final class CallbackWrapper implements Runnable
{
    private final FillToolController controller;
    private final FillToolResponse response;
    private final int positionX;
    private final int positionY;
    private final int alpha;
    private final IGraphicPuppet puppet;

    public CallbackWrapper(FillToolController controller, FillToolResponse response, int positionX, int positionY, int alpha, IGraphicPuppet puppet)
    {
        this.controller = controller;
        this.response = response;
        this.positionX = positionX;
        this.positionY = positionY;
        this.alpha = alpha;
        this.puppet = puppet;
    }

    @Override
    public void run()
    {
        controller.dismissProgress();
        FillToolController.setInteractionLocked(false);

        switch (response.getErrorCode())
        {
            case FillToolResponse.ERROR_CODE_OK:
                addFilledArea();
                break;
            case FillToolResponse.ERROR_CODE_SLIDE_BACKGROUND_CLICKED:
                fillBackground();
                break;
            case FillToolResponse.ERROR_CODE_TEXT_PUPPET_CLICKED:
                // A text click whose puppet is null or not a text puppet changes nothing and shows
                // no error.
                if (puppet instanceof ITextPuppet)
                {
                    ((ITextPuppet) puppet).setBackgroundColor(new MCColor(controller.fillColor));
                }
                break;
            default:
                FillToolController.showFillError(response.getErrorCode());
        }
    }

    private void addFilledArea()
    {
        byte[] pixels = response.getFilledAreaBitmap();
        // The bounds are inclusive, hence the + 1: minX 10 and maxX 19 give a width of 10 pixels.
        int width = response.getMaxX() - response.getMinX() + 1;
        int height = response.getMaxY() - response.getMinY() + 1;
        ISlide slide = ActivityInterfaceProvider.getInstance().getSlide();
        IActivityServices services = ActivityInterfaceProvider.getInstance().getActivityServices();
        // Any missing piece drops the fill silently; no error message is shown.
        if (pixels == null || width <= 0 || height <= 0 || slide == null || services == null)
        {
            return;
        }

        Bitmap area = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The buffer is read as ARGB_8888 rows, so the byte array needs at least width * height *
        // 4 bytes; copyPixelsFromBuffer throws when it is shorter.
        area.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        if (alpha != 0xff)
        {
            // The native fill paints opaque pixels; the colour's own alpha is applied here.
            Bitmap translucent = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setAlpha(alpha);
            new Canvas(translucent).drawBitmap(area, 0, 0, paint);
            // The opaque source is recycled once it has been copied, so only the translucent
            // bitmap is passed on.
            area.recycle();
            area = translucent;
        }

        EE4AMatrix matrix = new EE4AMatrix();
        // The bitmap starts at the filled area's top-left corner, so translating by minX and minY
        // puts it back where the fill happened.
        matrix.postTranslate(response.getMinX(), response.getMinY());
        new AddImageBitmapObjectOperationWrapper(services, slide, area, false, matrix).runInBackground(null);
        services.invalidateViews(true);
    }

    private void fillBackground()
    {
        IChangeBackgroundPatternViewModel viewModel = controller.viewModel;
        if (viewModel == null || controller.project == null)
        {
            return;
        }
        viewModel.setPatternBackgroundColor(controller.fillColor);
        // The background is read after the colour is set, and a null value applies nothing. Only
        // the current slide's index is passed, so other slides keep their background.
        Background background = viewModel.getCurrentBackground().getValue();
        if (background != null)
        {
            viewModel.applyBackground(Collections.singletonList(controller.project.getCurrentSlideIndex()), background, false);
        }
    }
}
