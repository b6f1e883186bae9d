/*
 * Flood-fill tool: a touch down aborts running fills, locks interaction, gathers the slide's
 * eligible puppets by z order and renders their views asynchronously before a FloodFillTask runs.
 * fillAt copies a bitmap's pixels into a byte array and skips the fill when the touched pixel
 * already matches. Otherwise it calls the native floodfill library with the stored tolerance and
 * posts the response to the main-thread handler through CallbackWrapper. Native fill handles in
 * progress are kept in activeHandles, guarded by its own monitor, so abortFloodFills can stop them
 * on touch, resize, slide change and detach.
 */
package com.evnenor.tools.filltool;

import MapValueLookup.WorkspaceManager;

import fillerrors.FillErrorRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.PuppetsViewsProvider;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.core.services.IOnSlideChangeListener;
import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.gui.puppets.GraphicPuppetBaseView;
import com.evnenor.gui.puppets.rendering.IAsyncRenderableView;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.tools.IColorChangeListener;
import com.evnenor.tools.ToolController;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolView;
import com.evnenor.tools.ToolsManager;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.PuppetsUtility;

import duplication.FillRenderFinishListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import filltasks.CallbackWrapper;
import filltasks.FillToolTask;
import filltasks.FloodFillTask;

public class FillToolController extends ToolController<ToolView> implements IOnSlideChangeListener, IColorChangeListener
{
    public IProject project;
    public final ApplicationPreferences preferences;
    /**
     * Handles of native fills in progress; every access is synchronized on this list, and
     * onTouchDown refuses a new fill once it holds five.
     */
    public final ArrayList<Long> activeHandles;
    public final ActivitySlideChangeService slideChangeService;
    public IChangeBackgroundPatternViewModel viewModel = null;
    /**
     * Size of the current slide's view, used to size the pixel buffer in fillAt; it is 0 until
     * that view has been laid out.
     */
    public int canvasWidth;
    public int canvasHeight;

    public final static int ERROR_UNUSED = 0;

    /**
     * Bound to the main looper so fill results and progress tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Colour as an int in Android's ARGB form, read from ToolsManager in attachToView.
     */
    public int fillColor;

    public FillProgress progressDialog = null;

    /**
     * The native methods come from the floodfill library loaded in the static initializer below.
     */
    private native static long getInstanceHandler();
    private native static FillToolResponse floodFillImageWithColor(long handler, byte[] imageBytes, int x, int y, int width, int height, byte red, byte green, byte blue, byte alpha, int tolerance, int strategy);
    private native static void abortExecution(long handler);

    /**
     * Posted 150 ms after each accepted touch; dismissProgress removes any pending post.
     */
    public final FillToolTask hideProgressTask = new FillToolTask(this, 0);

    public static void setInteractionLocked(boolean locked)
    {
        // The lock is expressed as the activity's recording state; without activity services
        // nothing happens.
        IActivityServices services = ActivityInterfaceProvider.getInstance().getActivityServices();
        if (services != null)
        {
            services.setRecordingState(locked, false);
        }
    }

    public static void showFillError(int filltoolErrorCode)
    {
        int messageId = -1;
        KnownError error;

        // Cancelled and already-filled show a snackbar, out-of-memory is reported as
        // FillToolOutOfMemory, and every other code (OK, background and text-puppet clicks
        // included) is reported as UnknownError.
        switch (filltoolErrorCode)
        {
            case FillToolResponse.ERROR_CODE_CANCELLED:
                messageId = R.string.filltool_cancelled;
                error = null;
                break;
            case FillToolResponse.ERROR_CODE_ALREADY_FILLED:
                messageId = R.string.filltool_already_filled;
                error = null;
                break;
            case FillToolResponse.ERROR_CODE_OUT_OF_MEMORY:
                error = KnownError.FillToolOutOfMemory;
                break;
            default:
                error = KnownError.UnknownError;
        }

        if (error != null)
        {
            ErrorData errorData = new ErrorData(error);
            WorkspaceManager.reportError(errorData, errorData);
        }
        else if (messageId != -1)
        {
            DialogFactory.showSnackbar(messageId);
        }
    }

    public FillToolController(Context context, final ActivitySlideChangeService slideChangeService, IChangeBackgroundPatternViewModel patternViewModel,
                              final ApplicationPreferences appPreferences, IProject project)
    {
        super(context, true);

        this.project = project;
        this.preferences = appPreferences;
        activeHandles = new ArrayList<>(5);

        // Registers before storing the service; the canvas size read here may be 0 and is
        // refreshed by onSizeChanged.
        slideChangeService.addOnSlideChangeListener(this);
        if (this.project != null)
        {
            final View canvas = this.project.getCurrentSlide().viewGroup;
            this.canvasWidth = canvas.getWidth();
            this.canvasHeight = canvas.getHeight();
        }

        this.slideChangeService = slideChangeService;
        viewModel = patternViewModel;
    }

    @Override
    public final ToolView createToolView(Context context)
    {
        final ToolView view = new ToolView(context);

        return view;
    }

    /**
     * Builds a new unmodifiable set of the up, cancel and down action codes on each call.
     */
    public final Set getHandledTypes()
    {
        Set classes = new HashSet(Arrays.asList(new Integer[]{
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_DOWN,
        }));
        return Collections.unmodifiableSet(classes);
    }

    @Override
    public final void onTouchDown(MotionEvent event)
    {
        // Masked action ACTION_DOWN is only the first finger; extra fingers arrive as pointer-down
        // events and start no fill.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            // Abort flood fills when touching the screen.
            abortFloodFills();

            // Lock interaction.
            setInteractionLocked(true);

            // Every graphic puppet on the slide is refreshed before the slide's puppets are read
            // below.
            for (IGraphicPuppet puppet : (java.util.List<IGraphicPuppet>) PuppetsUtility.getSlidePuppetsOfClass(IGraphicPuppet.class))
            {
                puppet.refresh();
            }
            final int touchPointX = (int) event.getX(event.getActionIndex());
            final int touchPointY = (int) event.getY(event.getActionIndex());

            // Copied once so a colour change during asynchronous rendering does not alter this
            // fill.
            final int fillColorHex = fillColor;

            DebugExceptionsUtility.debugBreakpoint();

            // Check if we are allowed to start a new fill.
            if (activeHandles.size() >= 5)
            {
                setInteractionLocked(false);
                return;
            }

            // Removing before posting keeps a single pending task and restarts its 150 ms delay.
            if (hideProgressTask != null)
                handler.removeCallbacks(hideProgressTask);

            handler.postDelayed(hideProgressTask, 150);
            final ArrayList<IGraphicPuppet> rawPuppets = new ArrayList<>();
            rawPuppets.addAll(project.getCurrentSlide().getPuppets());
            ArrayList<IGraphicPuppet> finalRawPuppets = new ArrayList<>();
            for (IGraphicPuppet puppet : rawPuppets)
            {
                // Only puppets whose isLoaded returns false and that are not laser pointers take
                // part in the fill.
                if (!puppet.isLoaded() && !(puppet instanceof ILaserPointerPuppet))
                {
                    finalRawPuppets.add(puppet);
                }
            }
            Collections.sort(finalRawPuppets, new Comparators.PuppetZPositionComparator(project.getCurrentSlide(), true));
            final ArrayList<IAsyncRenderableView> rawPuppetViews = new ArrayList<>();
            PuppetsViewsProvider provider = ActivityInterfaceProvider.getInstance().puppetsViewsProvider;
            for (IGraphicPuppet puppet : finalRawPuppets)
            {
                GraphicPuppetBaseView view = provider.createView(puppet, false);

                // Only views that render asynchronously are collected; other puppets still take
                // part in the fill but are not rendered here.
                if (view instanceof IAsyncRenderableView)
                {
                    rawPuppetViews.add((IAsyncRenderableView) view);
                }
            }

            // With no eligible puppets the touch counts as a click on the slide background, and no
            // fill runs.
            if (finalRawPuppets.isEmpty())
            {
                FillToolResponse fillResponse = FillToolResponse.CreateEmpty(FillToolResponse.ERROR_CODE_SLIDE_BACKGROUND_CLICKED);
                handler.post(new CallbackWrapper(this, fillResponse, touchPointX, touchPointY, Color.alpha(fillColorHex), null));
                return;
            }

            IGraphicPuppet puppetUnderFinger = null;
            for (IGraphicPuppet puppet : finalRawPuppets)
            {
                // The first text puppet, in sorted order, that contains the touch point stops the
                // fill and is handed to CallbackWrapper.
                if (puppet.getType().equals("MCTextPuppet"))
                {
                    if (puppet.containsPoint(touchPointX, touchPointY))
                    {
                        puppetUnderFinger = puppet;
                        break;
                    }
                }
            }

            if (puppetUnderFinger != null)
            {
                FillToolResponse fillResponse = FillToolResponse.CreateEmpty(FillToolResponse.ERROR_CODE_TEXT_PUPPET_CLICKED);
                handler.post(new CallbackWrapper(this, fillResponse, touchPointX, touchPointY, Color.alpha(fillColorHex), puppetUnderFinger));
                return;
            }

            FloodFillTask fillColorTask = new FloodFillTask(this, finalRawPuppets, touchPointX, touchPointY, fillColorHex, 0);

            // Each render listener receives this shared copy, so the loop iterates a list the
            // listeners never see.
            final ArrayList<IAsyncRenderableView> rawPuppetViewsToRender = new ArrayList<>(rawPuppetViews);
            for (final IAsyncRenderableView renderableView : rawPuppetViews)
            {
                renderableView.setRenderOnDemand(true);
                renderableView.render(false,
                        new FillRenderFinishListener(renderableView, rawPuppetViewsToRender, fillColorTask, 18));
            }
            // When no view needs rendering, the task runs directly on the touch thread.
            if (rawPuppetViews.isEmpty())
                fillColorTask.run();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height)
    {
        // The canvas size comes from the slide view, not from the width and height arguments;
        // after detach project is null and only the abort happens.
        abortFloodFills();

        if (this.project != null)
        {
            final View canvas = this.project.getCurrentSlide().viewGroup;
            this.canvasWidth = canvas.getWidth();
            this.canvasHeight = canvas.getHeight();
        }
    }

    public final void abortFloodFills()
    {
        synchronized (this.activeHandles)
        {
            // Holding the lock while aborting and clearing keeps fillAt from adding or removing
            // handles in between; its later remove of a cleared handle just returns false.
            for (final long handler : this.activeHandles)
            {
                abortExecution(handler);
            }

            this.activeHandles.clear();
        }
    }

    /**
     * Dismiss the progress dialog if open.
     */
    public final void dismissProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }

        handler.removeCallbacks(hideProgressTask);
    }

    /**
     * On success the bitmap is recycled, so callers must not use it afterwards. The out-of-memory
     * and already-filled paths leave it as is.
     */
    public static void fillAt(final FillToolController self, Bitmap bitmap, int positionX, int positionY, int fillColorHex)
    {
        final Handler handler = self.handler;
        ByteBuffer buffer;

        try
        {
            // Four bytes per pixel, so a 1920 by 1080 canvas needs 8,294,400 bytes; failing that,
            // the out-of-memory error shows and the task is posted with mode 1.
            buffer = ByteBuffer.allocate(self.canvasWidth * self.canvasHeight * 4);
        }
        catch (OutOfMemoryError memoryError)
        {
            ActivityInterfaceProvider.getInstance().runOnUiThread(new FillErrorRunnable(FillToolResponse.ERROR_CODE_OUT_OF_MEMORY, 10, self));
            handler.post(new FillToolTask(self, 1));
            return;
        }

        bitmap.copyPixelsToBuffer(buffer);
        byte[] imageBytes = buffer.array();
        // Byte offset of the touched pixel, row-major. For x 10, y 2 and width 100 it is (10 +
        // 200) × 4 = 840.
        final int clickedPixelPosition = (positionX + positionY * bitmap.getWidth()) * 4;

        // Check that the touched pixel doesn't already have the fill color.
        if (clickedPixelPosition >= imageBytes.length
                || imageBytes[clickedPixelPosition] != (byte) Color.red(fillColorHex)
                || imageBytes[clickedPixelPosition + 1] != (byte) Color.green(fillColorHex)
                || imageBytes[clickedPixelPosition + 2] != (byte) Color.blue(fillColorHex)
                || imageBytes[clickedPixelPosition + 3] != (byte) Color.alpha(fillColorHex))
        {
            // The handle is registered before the blocking native call so abortFloodFills can
            // reach it.
            final long instanceHandler = getInstanceHandler();
            final FillToolResponse fillResponse;
            synchronized (self.activeHandles)
            {
                self.activeHandles.add(instanceHandler);
            }

            // Tolerance comes from the FillTolerance preference, defaulting to 50.
            final int fillTolerance = ApplicationPreferences.sharedPreferences.getInt("FillTolerance", 50);

            // Alpha is always sent as 0xff; the colour's own alpha is passed separately to
            // CallbackWrapper.
            fillResponse = floodFillImageWithColor(instanceHandler, imageBytes, positionX, positionY, bitmap.getWidth(), bitmap.getHeight(),
                    (byte) Color.red(fillColorHex),
                    (byte) Color.green(fillColorHex),
                    (byte) Color.blue(fillColorHex),
                    (byte) 0xff, fillTolerance,1);
            synchronized (self.activeHandles)
            {
                // instanceHandler is a long, so it boxes to Long and is removed by value, not by
                // index.
                self.activeHandles.remove(instanceHandler);
            }

            bitmap.recycle();

            handler.post(new CallbackWrapper(self, fillResponse, positionX, positionY, Color.alpha(fillColorHex), null));
        }
        else
        {
            ActivityInterfaceProvider.getInstance().runOnUiThread(new FillErrorRunnable(FillToolResponse.ERROR_CODE_ALREADY_FILLED, 10, self));
            handler.post(new FillToolTask(self, 2));
        }
    }

    @Override
    public final void onSlideChanged(int slideIndex, int numberOfSlides, MCTime time, int loadDirection)
    {
        abortFloodFills();
    }

    /**
     * Registers as the fill controller and reads the fill colour stored for the flood fill tool.
     */
    @Override
    public final void attachToView()
    {
        super.attachToView();

        ToolsManager toolsManager = (ToolsManager) ToolsManager.getInstance();
        toolsManager.fillToolController = this;

        fillColor = toolsManager.getColor(ToolType.FloodFill);
    }

    @Override
    public final void detach()
    {
        // Fills are aborted before the listener is unregistered and the project reference dropped.
        super.detach();

        this.abortFloodFills();
        this.slideChangeService.onSlideChangeListeners.remove(this);

        // free reference to project
        this.project = null;
    }

    static
    {
        // Runs at class initialisation, before any native method can be called; if loading fails,
        // initialisation throws UnsatisfiedLinkError.
        System.loadLibrary("floodfill");
    }


 }
