/*
 * Extends a drawing puppet's line selection up to a line chosen from the payload's line indices,
 * then resets the drawing track and clears the selection. doPrepare resolves the slide and the
 * puppet, rejects an empty index list and snapshots the selected range and the drawing track for
 * undo. doExecute uses the largest index, read as one past the target line, and fails when that
 * line does not exist. doCancel replaces the undo with a snapshot of the state at cancel time.
 * Indices travel as a list under "hl".
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IDrawingPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.operationsundo.UndoEditDrawingOperation;
import com.evnenor.utility.ProjectUtility;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingLine;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class EditDrawingOperation extends OperationAtomic<EditDrawingOperation.Payload>
{
    /**
     * Resolved in doPrepare; doExecute itself does not read it.
     */
    public ISlide slide;
    /**
     * Cast from the target in doPrepare; doExecute and doCancel dereference it without a check, so
     * they need doPrepare to have run first.
     */
    public IDrawingPuppet puppet;

    public EditDrawingOperation(MCObject mcObject, boolean isLocal)
    {
        super(OperationType.EditDrawing, isLocal);

        setTargetObject(mcObject);
    }

    public EditDrawingOperation(Map map, byte[] version_state, OperationType type)
    {
        super(map, version_state, type);
    }

    @Override
    @Nonnull
    public List<MCITrack> collectTracks()
    {
        List<MCITrack> result = super.collectTracks();

        if (puppet != null)
        {
            // Reports the drawing track, which doExecute resets, once the puppet is known.
            result.add(((IDrawingPuppetTrackManager) puppet.getTrackManager()).getDrawingTrack());
        }

        return result;
    }

    @Override
    public boolean doExecute()
    {
        EditDrawingOperation.Payload p = payload;

        List<EEDrawingLine> drawingLines = puppet.getDrawing().getLines();
        List<Integer> lineIndices = p.lineIndices;

        // Sorts the payload's own list in place. The list cannot be empty here because doPrepare
        // rejects that case, and get(size - 1) on an empty list would throw.
        Collections.sort(lineIndices);
        // After the sort, the last element holds the largest value.
        int maxIndex = lineIndices.get(lineIndices.size() - 1);

        int selectionIndex = maxIndex - 1;

        // Index 0 gives -1, and any index greater than the line count also falls out of range;
        // either way nothing changes and false is returned.
        boolean isInRange = selectionIndex >= 0 && selectionIndex < drawingLines.size();
        if (isInRange)
        {
            //Create range
            EEDrawingLine line = drawingLines.get(selectionIndex);

            EEDrawingRange previosSelectionRange = puppet.getSelectedRange();
            // The lines range starts at the previous selection's first line and takes maxIndex as
            // its second value; the points range covers every point of the chosen line, from 0 to
            // its point count.
            MCRange linesRange = new MCRange((int) previosSelectionRange.getLinesRange().getLocation(), maxIndex);
            MCRange pointsRange = new MCRange(0, (int) line.pointsCount());

            EEDrawingRange range = EEDrawingRange.Make(linesRange.toSDKRange(), pointsRange.toSDKRange());
            puppet.isRangeValid(range);

            IDrawingPuppetTrackManager trackManager = (IDrawingPuppetTrackManager)puppet.getTrackManager();
            // The track is reset and the selection cleared only after the range has been built
            // from the current selection.
            trackManager.resetDrawing();
            puppet.clearSelection();
        }

        return isInRange;
    }

    @Override
    public boolean doCancel()
    {
        // Only an operation that doPrepare has given an undo can cancel. The old undo is released
        // and replaced by one built from the current selected range and a new MCTrack made from
        // the drawing track.
        if (undoAction != null)
        {
            EEDrawingRange range = puppet.getSelectedRange();
            MCITrack track = ((IDrawingPuppetTrackManager)puppet.getTrackManager()).getDrawingTrack();
            MCTrack trackCopy = new MCTrack(track);
            UndoEditDrawingOperation mergeDrawingOperation = new UndoEditDrawingOperation(puppet, range, track, trackCopy);
            undoAction.release();//reset whole undo thing
            undoAction = mergeDrawingOperation;
            return true;
        }

        return false;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject target = getTargetObject();

        // The target must be non-null here, since its unique ID is read without a check; the cast
        // also requires it to be an IDrawingPuppet.
        slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), target.getUniqueID());
        puppet = (IDrawingPuppet) target;

        // An empty index list fails preparation and leaves no undo, which also blocks doCancel.
        boolean isEmpty = payload.lineIndices.isEmpty();
        boolean result = !isEmpty;

        if (result)
        {
            EEDrawingRange range = puppet.getSelectedRange();
            MCITrack track = ((IDrawingPuppetTrackManager)puppet.getTrackManager()).getDrawingTrack();
            MCTrack trackCopy = new MCTrack(track);
            undoAction = new UndoEditDrawingOperation(puppet, range, track, trackCopy);
        }

        return result;
    }

    @Override
    public final Operation.Payload parsePayload(Value packedState)
    {
        final EditDrawingOperation.Payload payload = new EditDrawingOperation.Payload();
        // Starting with an empty list means a missing or non-array "hl" entry reaches doPrepare as
        // empty rather than null.
        payload.lineIndices = new ArrayList<>();

        if(Payload.isNonEmptyMap(packedState))
        {
            final Map<Value, Value> map = packedState.asMapValue().map();
            Value lineIndicesValue = MapValueLookup.WorkspaceManager.get("hl", map);
            if(lineIndicesValue != null && lineIndicesValue.isArrayValue())
            {
                final Iterator<Value> lineIndicesIterator = lineIndicesValue.asArrayValue().list().iterator();
                Value lineIndexValue;
                while (lineIndicesIterator.hasNext())
                {
                    lineIndexValue = lineIndicesIterator.next();
                    // Null entries are skipped; every other entry is read as an int.
                    if(lineIndexValue != null)
                    {
                        Integer lineIndex = lineIndexValue.asIntegerValue().asInt();
                        payload.lineIndices.add(lineIndex);
                    }
                }
            }
        }

        return payload;
    }

    public static class Payload extends Operation.Payload
    {
        /**
         * Raw list of Integer line indices, written out as-is under "hl".
         */
        public List lineIndices;

        @Override
        public final Map getMap(boolean reduced)
        {
            final Map<String, Object> result = new HashMap<>();
            result.put("hl", lineIndices);
            return result;
        }
    }
}
