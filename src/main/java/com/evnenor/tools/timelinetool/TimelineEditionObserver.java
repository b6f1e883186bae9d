/*
 * Keeps the timeline in step with recording edition operations. onOperationCreated registers this
 * object as state and undo observer on top-level RecordingEditionProxy and RecordingEdition
 * operations. The later callbacks reset or scroll the timeline through timelineController while
 * the slide reports isLocked2, then seek the slide's recording service through
 * refreshRecordingEdition. Sub-operations reaching the restore or undo callbacks are detached
 * instead.
 */
package com.evnenor.tools.timelinetool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.operations.IOperationCreateObserver;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.IOperationUndoObserver;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationType;
import com.evnenor.operations.RecordingEditionOperation;
import com.evnenor.operations.RecordingEditionProxyOperation;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.IRecordEditionInfo;

import java.util.ArrayList;
import java.util.Map;

public class TimelineEditionObserver implements IOperationCreateObserver, IOperationStateObserver, IOperationUndoObserver
{

    @Nullable
    public TimelineController timelineController;

    /**
     * Only payloads of the two recording edition kinds that carry non-null editionInfo cause a
     * seek to frameToSelect. Any other payload, including null, leaves the recording service
     * untouched.
     */
    static public void refreshRecordingEdition(@NonNull ISlide slide, Operation.Payload payload, long frameToSelect)
    {
        IRecordEditionInfo frameRange = null;
        if (payload instanceof RecordingEditionProxyOperation.Payload)
        {
            frameRange = ((RecordingEditionProxyOperation.Payload)payload).editionInfo;
        }
        else if (payload instanceof RecordingEditionOperation.Payload)
        {
            frameRange = ((RecordingEditionOperation.Payload)payload).editionInfo;
        }
        if (frameRange != null)
        {
            slide.getRecordingService().seekFrame(frameToSelect, true, false);
        }
    }

    @Override
    public final void onOperationExecuted(@NonNull Operation op, Operation.Payload lastPayload)
    {
        ISlide slide = op.getSlide();
        Operation.Payload payload = op.getPayload();
        // type stays null for payloads that are not recording edition payloads, which sends them
        // into the plain reset branch below.
        RecordingEditionType type = null;
        boolean isCropRange = false;
        if (payload instanceof RecordingEditionProxyOperation.Payload)
        {
            RecordingEditionProxyOperation.Payload recordPayload = (RecordingEditionProxyOperation.Payload)payload;

            type = recordPayload.editionType;
            IRecordEditionInfo editionInfo = recordPayload.editionInfo;
            // A crop range is recognised only when the edition info is a
            // DeleteInTimeRangeEditionInfo with cropRange set.
            if ((editionInfo instanceof DeleteInTimeRangeEditionInfo) && ((DeleteInTimeRangeEditionInfo)editionInfo).cropRange)
            {
                isCropRange = true;
            }
        }
        else if (payload instanceof RecordingEditionOperation.Payload)
        {
            RecordingEditionOperation.Payload recordPayload = (RecordingEditionOperation.Payload)payload;
            type = recordPayload.editionType;
            IRecordEditionInfo editionInfo = recordPayload.editionInfo;
            if ((editionInfo instanceof DeleteInTimeRangeEditionInfo) && ((DeleteInTimeRangeEditionInfo)editionInfo).cropRange)
            {
                isCropRange = true;
            }
        }
        // Edits that are not delete-from-interval, set-initial-frame or crop range only reset the
        // timeline, and only while the slide is locked.
        if (type != RecordingEditionType.DeleteFromTimeInterval && type != RecordingEditionType.SetInitialFrameFromCurrentState && !isCropRange)
        {
            if (slide.isLocked2())
            {
                timelineController.resetTimeline();
            }
        }
        else
        {
            // Both flags default to true, so a plain RecordingEditionOperation scrolls and resets
            // a locked slide's timeline. Only the proxy kind can turn these steps off.
            boolean forceSlideUpdate = true;
            boolean updateTimelineFrames = true;
            if (op instanceof RecordingEditionProxyOperation)
            {
                forceSlideUpdate = ((RecordingEditionProxyOperation)op).isAllowSlideUpdate();
                updateTimelineFrames = ((RecordingEditionProxyOperation)op).isUpdateFrames();
            }

            // Deletions and crops select the recording service's edition frame. Set-initial-frame
            // keeps the current position.
            long frameToSelect = isCropRange || (type == RecordingEditionType.DeleteFromTimeInterval) ? slide.getRecordingService().getEditionFrame() : slide.getRecordingService().getCurrentPosition();

            if (slide.isLocked2())
            {
                // Scrolling needs both flags, while resetting needs either one. For example, with
                // forceSlideUpdate true and updateTimelineFrames false the timeline is reset but
                // not scrolled, and with both false neither happens.
                if (forceSlideUpdate && updateTimelineFrames)
                {
                    // The frame is narrowed to int here, so a frame beyond the int range wraps.
                    timelineController.scrollToFrame((int)frameToSelect);
                }
                if (forceSlideUpdate || updateTimelineFrames)
                {
                    timelineController.resetTimeline();
                }
            }
        }
        // The target is put straight into the map returned by getObjectsById, keyed by its
        // canonical unique ID, and replaces any entry with that key.
        Map puppets = op.getObjectsById();
        IMCObject target = op.getTargetObject();
        if (target != null)
        {
            puppets.put(target.getCanonicalUniqueID(), target);
        }
        ArrayList<IGraphicPuppet> drawingPuppets = new ArrayList<>();
        ISlide operationSlide = op.getSlide();
        // Values that are not IGraphicPuppet are skipped. A puppet that is both of drawing type
        // and contained in the slide is added twice.
        for (Object puppet : puppets.values())
        {
            if (!(puppet instanceof IGraphicPuppet))
            {
                continue;
            }

            if (operationSlide.isPuppetOfType((IGraphicPuppet)puppet, IDrawingPuppet.class))
            {
                drawingPuppets.add((IGraphicPuppet)puppet);
            }
            if ((operationSlide.containsPuppet((IGraphicPuppet)puppet)))
            {
                drawingPuppets.add((IGraphicPuppet)puppet);
            }
        }
        long timeOfOriginalPayload = slide.getRecordingService().getCurrentPosition();

        // The cast requires every collected puppet to implement IDrawingPuppetBase, otherwise a
        // ClassCastException is thrown.
        for (IGraphicPuppet puppet : drawingPuppets)
        {
            ((IDrawingPuppetBase)puppet).isLineAt(timeOfOriginalPayload);
        }
        // The position is read again after the puppet loop. refreshRecordingEdition seeks there
        // only for recording edition payloads.
        long frameToSelect = slide.getRecordingService().getCurrentPosition();
        refreshRecordingEdition(slide, payload, frameToSelect);
    }

    @Override
    public final void onOperationCreated(@NonNull Operation op)
    {
        // Only top-level operations of the two recording edition types get this object as state
        // and undo observer.
        if (!op.isSubOperation() && (op.getType() == OperationType.RecordingEditionProxy || op.getType() == OperationType.RecordingEdition))
        {
            op.addStateObserver(this);
            op.addUndoObserver(this);
        }
    }

    @Override
    public final void onOperationRestored(Operation.Payload lastPayload, @NonNull Operation op, boolean successful)
    {
        // A sub-operation is removed from both observer lists and handled no further.
        if (op.isSubOperation())
        {
            op.removeStateObserver(this);
            op.removeUndoObserver(this);
            return;
        }

        ISlide slide = op.getSlide();
        Operation.Payload payload = op.getPayload();

        // Restore resets a locked slide's timeline and then seeks to the current position, without
        // the scroll logic used after execution.
        if (slide.isLocked2())
        {
            timelineController.resetTimeline();
        }

        long frameToSelect = slide.getRecordingService().getCurrentPosition();
        refreshRecordingEdition(slide, payload, frameToSelect);
    }

    /**
     * This overload only detaches sub-operations. Undo handling for top-level operations runs in
     * the single-argument overload below.
     */
    @Override
    public final void onOperationUndone(@NonNull Operation op, Operation.Payload payload)
    {
        if (op.isSubOperation())
        {
            op.removeStateObserver(this);
            op.removeUndoObserver(this);
        }
    }

    @Override
    public final void onOperationUndone(@NonNull Operation op)
    {
        if (op.isSubOperation())
        {
            op.removeStateObserver(this);
            op.removeUndoObserver(this);
            return;
        }
        ISlide slide = op.getSlide();

        Operation.Payload payload = op.getPayload();
        if (slide.isLocked2())
        {
            timelineController.resetTimeline();
        }
        long frameToSelect = slide.getRecordingService().getCurrentPosition();
        refreshRecordingEdition(slide, payload, frameToSelect);
    }
}
