/*
 * Replaces an equation puppet's text with the text from the payload and records the change as a
 * TextDelta on its text track manager. doPrepare resolves the slide and the puppet, sets the track
 * manager's animation names and snapshots the text together with the selection and caret tracks
 * for undo. doCancel swaps that undo for a fresh snapshot. The operation claims only the Text
 * lock, and its payload carries the text under "e".
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IEquationPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.operationsundo.UndoEditEquationOperation;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

import pl.norvodor.types.TextDelta;

public class EditEquationOperation extends OperationAtomic<EditEquationOperation.Payload>
{


    /**
     * Resolved in doPrepare and handed to the undo operation.
     */
    public ISlide slide;
    /**
     * Cast from the target in doPrepare; doExecute and createUndoOperation dereference it without
     * a check.
     */
    public IEquationPuppet puppet;

    public EditEquationOperation(MCObject mcObject, boolean isLocal)
    {
        super(OperationType.EditEquation, isLocal);

        setTargetObject(mcObject);
    }

    public EditEquationOperation(Map map, byte[] version_state, OperationType type)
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
            // Reports the selection track as touched by the text change.
            result.add(((ITextTrackManager) puppet.getTrackManager()).getSelectionTrack());
        }

        return result;
    }

    @Override
    public boolean doExecute()
    {
        EditEquationOperation.Payload p = payload;

        String text = p.text;
        // A payload without text changes nothing and returns false.
        boolean result = text != null;
        if (result)
        {
            // The old length is read before setText, because the delta is built from it and the
            // new text; for example, "x+1" replaced by "x+12" gives TextDelta(3, "x+12").
            int previousLength = puppet.getText().length();
            puppet.setText(text);
            TextDelta textDelta = new TextDelta(previousLength, text);
            ((ITextTrackManager) puppet.getTrackManager()).applyTextDelta(textDelta, null);
        }

        return result;
    }

    @Override
    public boolean doCancel()
    {
        // A non-null undo shows that doPrepare ran and set the puppet, so createUndoOperation can
        // run safely here.
        if (undoAction != null)
        {
            UndoEditEquationOperation mergeDrawingOperation = createUndoOperation();
            undoAction.release();//reset whole undo thing
            undoAction = mergeDrawingOperation;
            return true;
        }

        return false;
    }

    public final UndoEditEquationOperation createUndoOperation()
    {
        // Takes the live selection and caret tracks together with new MCTrack objects made from
        // them, plus the current text, and passes null for the fifth constructor argument.
        MCITrack selectionMCTrack = ((ITextTrackManager) puppet.getTrackManager()).getSelectionTrack();
        MCTrack selectionMCTrackCopy = new MCTrack(selectionMCTrack);
        MCITrack caretMCTrack = ((ITextTrackManager) puppet.getTrackManager()).getCaretTrack();
        MCTrack caretMCTrackCopy = new MCTrack(caretMCTrack);

        return new UndoEditEquationOperation(slide, services, puppet, puppet.getText(), null,
                selectionMCTrack, selectionMCTrackCopy,
                caretMCTrack, caretMCTrackCopy);
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject target = getTargetObject();
        // With a null target the puppet stays null, so no undo is created and preparation returns
        // false.
        if(target != null)
        {
            slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), target.getUniqueID());
            puppet = (IEquationPuppet) target;

            ((ITextTrackManager)puppet.getTrackManager()).setAnimationName("Text");
            ((ITextTrackManager)puppet.getTrackManager()).setAnimationName("Size");

            // Taken after the animation names are set, so the snapshot holds the tracks in that
            // state.
            undoAction = createUndoOperation();
        }

        return puppet != null;
    }

    @Override
    public final Operation.Payload parsePayload(Value packedState)
    {
        final EditEquationOperation.Payload payload = new EditEquationOperation.Payload();

        if(Payload.isNonEmptyMap(packedState))
        {
            final Map<Value, Value> map = packedState.asMapValue().map();
            final Value textValue = MapValueLookup.WorkspaceManager.get("e", map);
            // A missing "e" entry leaves the text null, which makes doExecute return false.
            if(!(textValue == null))
            {
                payload.text = textValue.asStringValue().toString();
            }
        }

        return payload;
    }

    @Override
    public final List getLockTypes()
    {
        List<LockChangePropertyType> changePropertyTypeList = new ArrayList<>();
        changePropertyTypeList.add(LockChangePropertyType.Text);
        return changePropertyTypeList;
    }

    public static class Payload extends Operation.Payload
    {
        public String text;

        @Override
        public final Map getMap(boolean reduced)
        {
            final Map<String, Object> result = new HashMap<>();
            // Writes the text under "e" even when it is null.
            result.put("e", text);
            return result;
        }

        /**
         * Used by parsePayload.
         */
        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {
        }
    }
}
