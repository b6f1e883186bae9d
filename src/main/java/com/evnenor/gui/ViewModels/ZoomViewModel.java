/*
 * Bridges the session's zoom controller, the tool manager and the remote viewport sync to
 * observable state for the zoom UI. The constructor installs a ZoomTransformListener on the
 * session's zoom controller, when one exists at that time, and registers with the ToolManager
 * singleton; onCleared unregisters. Transform changes are published as ClipRegions and, when
 * RemoteSession.viewportSync is set, sent out as this device's viewport. Participants' viewports
 * come back as overlay frames, mapped into local coordinates by buildOverlay and published on
 * overlayItems. Many methods reach the session through a cast of host to ProjectController, so
 * host must be one with a live session.
 */
package com.evnenor.gui.ViewModels;

import zoom.ZoomController;

import editor.DrawingPreferences;

import tools.Tool;
import tools.ToolListener;
import tools.ToolManager;

import items.PageItem;
import items.ZoomableItem;

import animation.ZoomAnimation;

import sessions.ViewportSyncClient;

import android.arch.lifecycle.LiveData;
import android.graphics.Matrix;
import android.graphics.RectF;

import viewport.ViewportSync;

import arch.ViewModelBase;

import com.evnenor.core.types.MCPoint;
import com.evnenor.core.types.MCRect;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;

import app.DrawingHost;
import app.DrawingSession;
import app.ProjectController;

import geometry.ClipRegion;

import com.evnenor.gui.activities.LiveEvent;

import recording.Recorder;

import utils.GeometryUtils;
import utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

import collaboration.ParticipantsOverlay;
import collaboration.ViewportMessage;

import hosting.Host;

import remote.RemoteSession;

public class ZoomViewModel extends ViewModelBase implements ToolListener
{
    public DrawingPreferences controller;
    public Host host;
    /**
     * Mirrors setZoomActive; while true, publishOverlays skips its reset notification.
     */
    public boolean ignoreChanges;

    public final LiveEvent<Boolean> zoomButtonState = new LiveEvent<>();
    public final LiveEvent<Boolean> zoomActiveState = new LiveEvent<>();
    public final LiveEvent<Boolean> resetState = new LiveEvent<>();
    public final LiveEvent<Boolean> scrollingState = new LiveEvent<>();
    public final LiveEvent<ClipRegion> currentTransform = new LiveEvent<>();
    public final LiveEvent<ClipRegion> pendingTransform = new LiveEvent<>();

    public final LiveEvent<List<ParticipantsOverlay.Frame>> overlayItems = new LiveEvent<>();

    /**
     * Cleared when the zoom tool is deselected and set when it is selected; updateOverlay
     * publishes only while it is true.
     */
    public boolean zoomToolActive = true;
    public boolean autoZoom = false;
    /**
     * Also copied into the zoom recorder's locked flag by setLockedZoom. While true,
     * applyTransform does nothing and toggleZoom does not bake transforms.
     */
    public boolean lockedZoom = false;

    public ZoomViewModel(Host owner, DrawingPreferences controller)
    {
        super();
        host = owner;
        this.controller = controller;
        attachListener();
        ((ToolManager) ToolManager.getInstance()).addListener(this);
    }

    @Override
    public void onCleared()
    {
        ((ToolManager) ToolManager.getInstance()).listeners.remove(this);
    }

    public String getUniqueId()
    {
        return ((DrawingHost) host).getCanonicalUniqueID();
    }

    public LiveEvent<ClipRegion> getCurrentTransform()
    {
        return currentTransform;
    }

    public LiveEvent<ClipRegion> getPendingTransform()
    {
        return pendingTransform;
    }

    /**
     * Builds a matrix that maps a point first by the view transform, then by the zoom transform,
     * then by PathUtils.getScreenTransform, since each postConcat applies its argument after what
     * is already there. The concatenation mutates the ClipRegion returned by PathUtils.copy.
     */
    public final ClipRegion computeCurrentTransform()
    {
        ClipRegion inverse = PathUtils.copy(((ProjectController) host).session.zoomController.getTransform());
        ClipRegion transform = PathUtils.copy(((ProjectController) host).session.zoomController.getViewTransform());
        transform.matrix.postConcat(inverse.matrix);
        inverse = PathUtils.getScreenTransform();
        transform.matrix.postConcat(inverse.matrix);
        return transform;
    }

    public LiveEvent<List<ParticipantsOverlay.Frame>> getOverlayItems()
    {
        return overlayItems;
    }

    /**
     * Turns a participant's viewport into a local frame. The inverse of the participant's
     * transform is applied first, followed by computeCurrentTransform. The rectangle at the origin
     * with the given size is then mapped through the combined transform.
     */
    public final ParticipantsOverlay.Frame buildOverlay(ClipRegion transform, MCSize size, int color, String name)
    {
        Matrix t = null;

        if (transform != null)
        {
            t = transform.matrix;
        }

        Matrix inverse = new Matrix(t);
        ClipRegion targetTransform = new ClipRegion();
        inverse.invert(targetTransform.matrix);

        ClipRegion current = computeCurrentTransform();

        targetTransform.matrix.postConcat(current.matrix);

        MCRect frame = new MCRect(new MCPoint(0f, 0f), new MCSize(size));

        targetTransform.mapRect(frame);

        ParticipantsOverlay.Frame item = new ParticipantsOverlay.Frame(name, frame, color);
        return item;
    }

    public LiveEvent<Boolean> getZoomActiveState()
    {
        return zoomActiveState;
    }

    public LiveData<Boolean> getScrollingState()
    {
        return scrollingState;
    }

    public LiveData<Boolean> getResetState()
    {
        return resetState;
    }

    public LiveEvent<Boolean> getZoomButtonState()
    {
        return zoomButtonState;
    }

    /**
     * Leaving the zoom tool sends a reset unless the preferences controller is active. It then
     * unlocks zoom, which also clears the recorder's lock.
     */
    @Override
    public void onToolDeselected(Tool toolType)
    {
        if (toolType == Tool.ZoomTool)
        {
            if (!controller.isActive())
            {
                notifyReset();
            }
            setLockedZoom(false);
            zoomToolActive = false;
        }
    }

    @Override
    public void onToolSelected(Tool toolType)
    {
        // Selecting the zoom tool republishes every participant's stored frame.
        if (toolType == Tool.ZoomTool)
        {
            zoomToolActive = true;
            refreshOverlays(null);
        }
    }

    public void setZoomActive(boolean active)
    {
        zoomActiveState.setValue(active);
        ignoreChanges = active;
    }

    public void setScrolling(boolean scrolling)
    {
        scrollingState.setValue(scrolling);
    }

    public void notifyReset()
    {
        resetState.setValue(true);
    }

    public void setAutoZoom(boolean active)
    {
        this.autoZoom = active;
    }

    public boolean getAutoZoom()
    {
        return autoZoom;
    }

    /**
     * Needs the host's session and zoom controller to be present, since the lock is also written
     * to its recorder.
     */
    public void setLockedZoom(boolean lock)
    {
        this.lockedZoom = lock;
        ((ProjectController) host).session.zoomController.recorder.locked = lock;
    }

    public boolean getLockedZoom()
    {
        return lockedZoom;
    }

    /**
     * Installs the listener only when host, its session and the session's zoom controller all
     * exist at call time; it is called once, from the constructor.
     */
    public void attachListener()
    {
        ZoomTransformListener listener = new ZoomTransformListener();

        if (host != null && ((ProjectController) host).session != null)
        {
            if (((ProjectController) host).session.zoomController != null)
            {
                ((ProjectController) host).session.zoomController.transformListener = listener;
            }
        }
    }

    /**
     * Inner class so it can write this view model's currentTransform and call
     * computeCurrentTransform.
     */
    public class ZoomTransformListener implements ZoomController.TransformListener
    {
        @Override
        public void onTransformChanged(ClipRegion transform)
        {
            currentTransform.setValue(transform);

            ViewportSync snapCompute = RemoteSession.viewportSync;
            if (snapCompute != null)
            {
                ClipRegion current = computeCurrentTransform();

                // Sends this device's viewport as a rectangle at the origin with the screen size,
                // paired with the combined local transform.
                MCRect temp = new MCRect(new MCPoint(0f, 0f), PathUtils.getScreenSize());
                ViewportMessage.Viewport snapResult = new ViewportMessage.Viewport(temp, PathUtils.toTransform(current));
                snapCompute.sendViewport(snapResult);
            }
        }
    }

    /**
     * Bakes the zoom controller's view transform into every non-null item's own transform, then
     * sets the controller's transform to a fresh ClipRegion. The item transform is
     * post-concatenated, so the view transform applies after the item's existing one.
     */
    public final void applyAllTransforms()
    {
        ZoomController handler = ((ProjectController) host).session.zoomController;
        ClipRegion id = new ClipRegion();
        DrawingSession draw = ((ProjectController) host).session;
        List<ZoomableItem> pages = draw.zoomController.getItems();

        for (ZoomableItem item : pages)
        {
            if (item != null)
            {
                ClipRegion transform = ((PageItem) item).getTransform();
                ClipRegion zoom = draw.zoomController.getViewTransform();

                transform.matrix.postConcat(zoom.matrix);
                item.setTransform(transform);
            }
        }
        handler.setTransform(id);
    }

    /**
     * After baking, the current view transform is read and set back on the controller unchanged.
     */
    public void applyAndRefresh()
    {
        applyAllTransforms();
        ZoomController handler = ((ProjectController) host).session.zoomController;
        ClipRegion current = handler.getViewTransform();
        handler.setViewTransform(current);
    }

    /**
     * Animates the zoom controller toward a default-constructed MCAffineTransform; initAnimator
     * and initListeners run before the target is set and the animation is started.
     */
    public void runZoomAnimation()
    {
        ZoomController zoomHandler = ((ProjectController) host).session.zoomController;

        ZoomAnimation animator = new ZoomAnimation(zoomHandler, true);
        animator.initAnimator();
        animator.initListeners();
        MCAffineTransform baseTransform = new MCAffineTransform();
        ZoomAnimation.Target data = new ZoomAnimation.Target(baseTransform);
        animator.setTarget(data);
        animator.start();
    }

    /**
     * Ignored while zoom is locked or when transform is null. Otherwise a ZoomTransform track is
     * begun and recording started before the zoom and view transforms are replaced and the
     * animation starts. The handler argument records and animates, while the transforms are set on
     * the host session's controller.
     */
    public void applyTransform(ZoomController handler, ClipRegion transform)
    {
        if (!lockedZoom && transform != null)
        {
            handler.recorder.beginTrack("ZoomTransform");
            handler.recorder.send(Recorder.Event.StartRecording);
            ((ProjectController) host).session.zoomController.setTransform(new ClipRegion());
            ((ProjectController) host).session.zoomController.setViewTransform(PathUtils.toViewTransform(transform));
            PathUtils.animateZoom(handler, transform);
        }
    }

    public void toggleZoom()
    {
        ZoomController zoomHandler = ((ProjectController) host).session.zoomController;
        // A non-identity zoom transform is published as current and broadcast like a transform
        // change. For an identity one, the view transform is read first, then baked into the items
        // unless zoom is locked, and published as pending.
        if (!((ProjectController) host).session.zoomController.getTransform().isIdentity())
        {
            ClipRegion transform = zoomHandler.getTransform();

            currentTransform.setValue(transform);
            ViewportSync graphSession = RemoteSession.viewportSync;
            if (graphSession != null)
            {
                ClipRegion computed = computeCurrentTransform();
                MCRect temp = new MCRect(new MCPoint(0f, 0f), PathUtils.getScreenSize());
                ViewportMessage.Viewport snapResult = new ViewportMessage.Viewport(temp, PathUtils.toTransform(computed));
                graphSession.sendViewport(snapResult);
            }
        }
        else
        {
            ClipRegion transform = zoomHandler.getViewTransform();
            if (!lockedZoom)
            {
                applyAllTransforms();
            }
            pendingTransform.setValue(transform);
        }
        // Both branches end by republishing all participants' frames.
        refreshOverlays(null);
    }

    /**
     * Recomputes and stores the participant's frame and last update even when the zoom tool is
     * inactive. It publishes a one-frame list holding only this participant, and only while the
     * tool is active.
     */
    public void updateOverlay(ParticipantsOverlay.Participant item, ViewportMessage.Update args)
    {
        if (item == null || args == null)
        {
            return;
        }

        ViewportMessage.Viewport tRegion = args.viewport;
        MCRect rect = tRegion.frame;

        MCSize size = new MCSize(rect.getWidth(), rect.getHeight());
        ClipRegion transform = PathUtils.toClipRegion(args.viewport.transform);
        item.frame = buildOverlay(transform, size, item.color, args.name);
        item.update = args;

        List<ParticipantsOverlay.Frame> itemList = new ArrayList<>();
        itemList.add(item.frame);
        if (zoomToolActive)
        {
            ArrayList<ParticipantsOverlay.Frame> finalList = new ArrayList<>(itemList);
            overlayItems.setValue(finalList);
        }
    }

    /**
     * Publishes the stored frames of all participants except referenceItem, skipping those with no
     * frame; with no viewport sync it publishes an empty list. The participant list is copied, so
     * the removal does not touch the sync client's list.
     */
    public void refreshOverlays(ParticipantsOverlay.Participant referenceItem)
    {
        ViewportSync overlayHandler = RemoteSession.viewportSync;
        List<ParticipantsOverlay.Frame> items = new ArrayList<>();

        if (overlayHandler != null)
        {
            ArrayList<ParticipantsOverlay.Participant> tRegions = new ArrayList<>(((ViewportSyncClient) overlayHandler).getParticipants());
            if (referenceItem != null)
            {
                tRegions.remove(referenceItem);
            }

            for (ParticipantsOverlay.Participant region : tRegions)
            {
                ParticipantsOverlay.Frame item = region.frame;
                if (item != null)
                {
                    items.add(item);
                }
            }
        }

        ArrayList<ParticipantsOverlay.Frame> finalList = new ArrayList<>(items);
        overlayItems.setValue(finalList);
    }

    /**
     * Publishes this device's frame plus one frame per participant with a complete update. It then
     * sends a reset unless zoom is active or the preferences controller is. The local frame is
     * always added, so the list is never empty and is always published.
     */
    public void publishOverlays(ClipRegion areaTransform, MCSize areaSize)
    {
        List<ParticipantsOverlay.Frame> overlays = new ArrayList<>();

        Matrix t = null;
        if (areaTransform != null)
        {
            t = areaTransform.matrix;
        }
        Matrix bTransform = new Matrix(t);

        // The local box comes from GeometryUtils.fitRect of the area size and the project's screen
        // size; it is then mapped through the area transform.
        MCRect boxFrame = new MCRect(GeometryUtils.fitRect(areaSize.mWidth, areaSize.mHeight,
                ((ProjectController) host).projectInfo.mScreenSize));

        // Converted to a RectF (right = x + width, bottom = y + height) because Matrix.mapRect
        // works on RectF. mapRect replaces the rectangle with the bounds of its mapped corners,
        // which are then copied back. For example, x 10, y 20, width 100, height 50 gives left 10,
        // top 20, right 110, bottom 70.
        RectF sright = new RectF(boxFrame.mPoint.mX, boxFrame.mPoint.mY,
                boxFrame.mSize.mWidth + boxFrame.mPoint.mX, boxFrame.mSize.mHeight + boxFrame.mPoint.mY);
        bTransform.mapRect(sright);

        boxFrame.mPoint.mX = sright.left;
        boxFrame.mPoint.mY = sright.top;
        boxFrame.mSize.mWidth = sright.width();
        boxFrame.mSize.mHeight = sright.height();

        String ownerId = ((DrawingHost) host).getCanonicalUniqueID();

        // The local frame is keyed by this host's canonical unique ID and uses a fixed colour
        // constant.
        ParticipantsOverlay.Frame item = new ParticipantsOverlay.Frame(ownerId, boxFrame, 0xFFFF0000);
        overlays.add(item);

        ViewportSync overlayHandler = RemoteSession.viewportSync;

        if (overlayHandler != null)
        {
            ArrayList<ParticipantsOverlay.Participant> items = new ArrayList<>(((ViewportSyncClient) overlayHandler).getParticipants());

            for (ParticipantsOverlay.Participant region : items)
            {
                ViewportMessage.Update args = region != null ? region.update : null;

                ViewportMessage.Viewport tRegion = args != null ? args.viewport : null;

                // Participants whose update or viewport is missing are skipped.
                if (region != null && args != null && tRegion != null)
                {
                    MCRect rect = tRegion.frame;
                    MCSize size = new MCSize(rect.getWidth(), rect.getHeight());
                    ClipRegion transform = PathUtils.toClipRegion(tRegion.transform);
                    String name = args.name;

                    item = buildOverlay(transform, size, region.color, name);
                    overlays.add(item);
                }
            }
        }

        if (!overlays.isEmpty())
        {
            ArrayList<ParticipantsOverlay.Frame> finalItems = new ArrayList<>(overlays);
            overlayItems.setValue(finalItems);
        }

        if (!ignoreChanges && !controller.isActive())
        {
            notifyReset();
        }
    }
}
