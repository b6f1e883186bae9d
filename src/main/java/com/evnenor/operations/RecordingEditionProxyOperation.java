/*
 * Fans one recording edit out over several objects and, for some edit types, moves the slide's
 * current frame or changes its time range afterwards. The payload names the objects by id along
 * with the edit type and info. doPrepare builds one RecordingEditionOperation per object that is
 * found, each with an empty track list so it edits all of that object's tracks. doExecute builds
 * an undo holding those children and the slide time, runs the children, then updates the slide;
 * doCancel replaces that undo with a fresh one for redo.
 */
package com.evnenor.operations;

import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.operations.enums.RecordingEditionType;
import com.evnenor.operations.recordedition.DeleteFromTimeIntervalEditionInfo;
import com.evnenor.operations.recordedition.DeleteInTimeRangeEditionInfo;
import com.evnenor.operations.recordedition.IRecordEditionInfo;
import com.evnenor.operations.recordedition.RecordEditionInfoFactory;
import com.evnenor.tools.undotool.UndoRecordingEditionProxyOperation;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.msgpack.value.Value;

public class RecordingEditionProxyOperation extends OperationAtomic<RecordingEditionProxyOperation.Payload>
{

    /**
     * Payload
     */
    public static class Payload extends Operation.Payload
    {
        /**
         * Written under "rs"; parsed as false when the key is absent.
         */
        public boolean restoreState;

        /**
         * Ids of the objects to edit, held as UUIDs once parsed and written as they stand under
         * "ro".
         */
        public ArrayList objectIds;

        public RecordingEditionType editionType;

        /**
         * Written under "st"; parsed as false when the key is absent.
         */
        public boolean saveState;

        public IRecordEditionInfo editionInfo;

        public Payload()
        {
        }

        public Payload(int i)
        {
            super(0);
        }

        /**
         * Also writes an empty "ct" list, so the map carries the same "et", "ei" and "ct" keys as
         * a RecordingEditionOperation payload; editionType and editionInfo must be set.
         */
        @Override
        public final Map getMap(boolean includeOptionals)
        {
            Map dictionary = new HashMap();

            dictionary.put("rs", restoreState);
            dictionary.put("ro", objectIds);

            dictionary.put("et", this.editionType.getValue());
            dictionary.put("st", saveState);
            dictionary.put("ei", this.editionInfo.getMap(includeOptionals));

            dictionary.put("ct", Collections.EMPTY_LIST);

            return dictionary;
        }
    }

    /**
     * Both flags must be true before the slide's current frame is moved after a
     * delete-from-interval or set-initial-frame edit.
     */
    public boolean allowSlideUpdate;
    public boolean updateFrames;

    /**
     * The slide this operation targets; set in doExecute and read again by doCancel.
     */
    public ISlide slide;


    // Constructor from serialized data
    public RecordingEditionProxyOperation(Map dictionary, byte[] bson, OperationType type)
    {
        super(dictionary, bson, type);
    }

    public RecordingEditionProxyOperation(boolean allowSlideUpdate, boolean updateFrames, boolean local)
    {
        super(OperationType.RecordingEditionProxy, local);

        this.allowSlideUpdate = allowSlideUpdate;
        this.updateFrames = updateFrames;
    }

    /**
     * Parse payload map into operation-specific Payload object
     *
     * @param value source value
     * @return Payload object
     */
    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        // Absent keys fall back: "rs" and "st" give false, a bad "et" gives Unknown, and a missing
        // "ei" leaves editionInfo null.
        Payload p = new Payload(0);

        p.objectIds = new ArrayList<UUID>();

        if(Payload.isNonEmptyMap(value)) {
            Map<Value, Value> dictionary = value.asMapValue().map();

            Value restoreState = MapValueLookup.WorkspaceManager.lookup("rs", dictionary);
            p.restoreState = restoreState == null ? false : restoreState.asBooleanValue().getBoolean();

            Value objectIdsArr = MapValueLookup.WorkspaceManager.lookup("ro", dictionary);

            if(objectIdsArr != null && objectIdsArr.isArrayValue())
            {
                Value[] idsArr = objectIdsArr.asArrayValue().list().toArray(new Value[0]);

                for (Value o : idsArr)
                {
                    UUID uuid;
                    try
                    {
                        // An id that cannot be parsed is replaced by a random UUID after its stack
                        // trace is printed, which keeps one entry per serialized id.
                        uuid = UUID.fromString(o.asStringValue().asString());
                        p.objectIds.add(uuid);
                    } catch (IllegalArgumentException | NullPointerException exception)
                    {
                        exception.printStackTrace();
                        p.objectIds.add(UUID.randomUUID());
                    }
                }
            }

            Value editionType = MapValueLookup.WorkspaceManager.lookup("et", dictionary);

            try
            {
                // A missing or unrecognized type code becomes Unknown instead of failing the whole
                // parse.
                p.editionType = RecordingEditionType.fromValue(editionType.asIntegerValue().asInt());
            } catch (EnumConstantNotPresentException | NullPointerException exception)
            {
                exception.printStackTrace();
                p.editionType = RecordingEditionType.Unknown;
            }

            Value saveState = MapValueLookup.WorkspaceManager.lookup("st", dictionary);
            p.saveState = saveState == null ? false : saveState.asBooleanValue().getBoolean();


            Value eiMapValue = MapValueLookup.WorkspaceManager.lookup("ei", dictionary);

            if(eiMapValue != null) {
                Map eiMap = eiMapValue.asMapValue().map();
                p.editionInfo = RecordEditionInfoFactory.create(p.editionType, eiMap);
            }
        }

        return p;
    }

    public boolean isAllowSlideUpdate()
    {
        return this.allowSlideUpdate;
    }

    public boolean isUpdateFrames()
    {
        return this.updateFrames;
    }

    @Override
    public boolean doPrepare()
    {
        ArrayList ids = payload.objectIds;
        boolean ret = false;

        if (! ids.isEmpty())
        {
            for (Iterator it = ids.iterator(); it.hasNext(); ) {

                UUID id = (UUID) it.next();
                // Ids with no matching object are skipped without error.
                MCObject mcObject = (MCObject) getObject(id);

                if (mcObject != null)
                {
                   RecordingEditionOperation recordingOp = new RecordingEditionOperation(mcObject, isLocal());

                   this.addSubOperation(recordingOp);

                   RecordingEditionProxyOperation.Payload p = payload;
                   // The child gets an empty track list, so its own doPrepare fills in every track
                   // of its object; the child is added as a sub-operation before it is prepared.
                   RecordingEditionOperation.Payload rp = new RecordingEditionOperation.Payload(0);
                   rp.tracks = new ArrayList();
                   rp.editionInfo = p.editionInfo;
                   rp.editionType = p.editionType;
                   recordingOp.prepareWithPayload(rp);
                }
            }

            // Reports success only when at least one child was created.
            ret = ! children.isEmpty();
        }

        return ret;
    }

    @Override
    public boolean doExecute()
    {
        // The operation's target is the slide itself; its time is captured before any child runs
        // and handed to the undo.
        slide = (ISlide)getTargetObject();
        MCTime currentTime = slide.getTime();
        currentTime = new MCTime(currentTime);

        // create undo action for the sub operations
        ArrayList ops = children;
        if (ops.size() > 0)
        {
            UndoRecordingEditionProxyOperation undo = new UndoRecordingEditionProxyOperation();
            // The undo holds the child operations themselves and is built before any of them
            // executes.
            undo.operations.addAll(ops);
            undo.services = services;
            undo.slide = slide;
            undo.time = currentTime;
            this.undoAction = undo;
        }

        // apply all changes from sub operations
        boolean res = !ops.isEmpty();
        // res is false with no children and otherwise true only if every child's doExecute returns
        // true; children are run through doExecute directly, in list order.
        for (Iterator it = ops.iterator(); it.hasNext(); ) {

            Operation op = (Operation)it.next();
            res &= op.doExecute();
        }

        // if operation should update slide then set new current timeRange
        Payload p = payload;
        // A cropped range deletion joins the two other edit types that move the slide; every other
        // edit leaves the slide time untouched.
        boolean applyToOwned = (p.editionInfo instanceof DeleteInTimeRangeEditionInfo) && ((DeleteInTimeRangeEditionInfo)p.editionInfo).cropRange;
        if ((p.editionType == RecordingEditionType.DeleteFromTimeInterval)
                || (p.editionType == RecordingEditionType.SetInitialFrameFromCurrentState)
                || applyToOwned)
        {
            boolean allowUp = isAllowSlideUpdate();
            boolean update = isUpdateFrames();
            long frame = slide.getRecordingService().getCurrentPosition();
            // Set-initial-frame resets to frame 0, which is applied below only when both flags
            // allow it.
            if (p.editionType == RecordingEditionType.SetInitialFrameFromCurrentState)
            {
                // reset current frame to 0
                frame = 0;
            }
            else if (p.editionType == RecordingEditionType.DeleteFromTimeInterval)
            {
                // With both flags set, the frame just before the deleted interval becomes current,
                // clamped at 0: offset 12 gives 11 and offset 0 gives 0.
                frame = ((DeleteFromTimeIntervalEditionInfo)p.editionInfo).timeRange.getOffset();

                if (allowUp && update)
                {
                    frame = frame - 1;
                    frame = frame < 0 ? 0 : frame;

                    SlideUtility.setCurrentFrame(slide, frame);

                    return res;
                }
            }
            else if (applyToOwned)
            {
                // cropped deletion: set the new current time and duration
                frame = ((DeleteInTimeRangeEditionInfo) payload.editionInfo).timeRange.getOffset();

                // The new duration is the device manager's duration minus the deleted length: 300
                // frames with 50 deleted at 100 gives current time 100 and duration 250, applied
                // to both slide and device manager whatever the flags say.
                int length = ((DeleteInTimeRangeEditionInfo)p.editionInfo).timeRange.getDuration();
                int totalLength = ((AnimationDeviceManager)slide.getRecordingService().getAnimationDeviceManager()).mcTime.getTimeRange().getDuration() - length;

                MCTime time = new MCTime();
                time.setCurrentTime(frame);
                time.getTimeRange().setDuration((long) totalLength);
                slide.setTime(time);

                ((AnimationDeviceManager) slide.getRecordingService().getAnimationDeviceManager()).setTime(time);

                return res;
            }

            // For a delete-from-interval edit this test is always false here, because the case
            // with both flags set already returned above.
            if (allowUp && update)
            {
                SlideUtility.setCurrentFrame(slide, frame);
            }
        }
        return res;
    }

    @Override
    public boolean doCancel()
    {
        // In this class undoAction is set only by doExecute, which also assigns slide; the redo
        // snapshot takes the slide time as it stands now.
        if (this.undoAction != null)
        {
            MCTime currentTime = slide.getTime();
            currentTime = new MCTime(currentTime);

            // put new undo action when redo
            UndoRecordingEditionProxyOperation redo = new UndoRecordingEditionProxyOperation();
            redo.operations.addAll(children);
            redo.services = services;
            redo.slide = slide;
            redo.time = currentTime;

            this.undoAction.release();
            this.undoAction = redo;

            return true;
        }

        return false;
    }
}
