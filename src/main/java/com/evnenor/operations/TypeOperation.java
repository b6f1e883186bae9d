/*
 * Applies a typing step to a text puppet as a continuous operation, and can carry a shape-drawing
 * sub-operation along with it. doPrepare resolves the puppet and its slide from the target object
 * and snapshots its text and tracks for undo. doStart and each doExecute then apply the payload's
 * text and attribute string and pass the resulting deltas to the puppet's track manager. When the
 * payload sets immediate to true and carries a size, a DrawShapeOperation child is prepared,
 * started, executed and finished in step with this operation. Payloads travel as maps keyed "t",
 * "rt", "s", "ir" and "tr".
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITextTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.evnenor.tools.undotool.operationsundo.UndoRichTypeOperation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.ScreenTransformUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

import pl.norvodor.types.TextDelta;

public class TypeOperation extends OperationContinuous<TypeOperation.Payload>
{
    /**
     * Set by doPrepare by casting the target object; it is null until then, yet doStart, doExecute
     * and createUndoOperation all dereference it.
     */
    public ITextPuppet puppet;
    /**
     * Found by searching the project for the target's unique ID; createUndoOperation reads its
     * recording service, so it must be non-null by the time the snapshot is taken.
     */
    public ISlide slide;
    /**
     * True only when the payload seen in doPrepare had immediate set to true; doExecute and
     * doFinish consult it when building or refreshing the shape child.
     */
    public boolean drawShapeRequested = false;
    /**
     * Child registered through addSubOperation; it stays null while no shape drawing is requested
     * or no size has arrived.
     */
    public DrawShapeOperation shapeOperation;

    /**
     * The target must be an ITextPuppet by the time doPrepare runs, since it is cast there without
     * a check.
     */
    public TypeOperation(IMCObject targetObject, boolean isLocal)
    {
        super(OperationType.Type, isLocal);
        setTargetObject(targetObject);
    }

    public TypeOperation(Map map, byte[] nonce, OperationType type) {
        super(map, nonce, type);
    }

    @Override
    @Nonnull
    public List<MCITrack> collectTracks()
    {
        // The selection track can be added only once doPrepare has set puppet; before that just
        // the inherited tracks are returned.
        List<MCITrack> list = super.collectTracks();
        if (puppet != null)
        {
            list.add(((ITextTrackManager) puppet.getTrackManager()).getSelectionTrack());
        }
        return list;
    }

    @Override
    public boolean doCancel()
    {
        // The shape child is cancelled whether or not a text snapshot exists.
        if (shapeOperation != null)
        {
            shapeOperation.doCancel();
        }

        if (undoAction != null)
        {
            // The current state is captured before reverting, and that snapshot becomes the new
            // undoAction, so a later cancel works from the state this one leaves behind rather
            // than reusing the spent snapshot.
            final UndoRichTypeOperation undoOp = createUndoOperation();
            undoAction.undo();
            undoAction = undoOp;

            return true;
        }
        // No snapshot exists when doPrepare found no target object.
        return false;
    }

    @Override
    public boolean doExecute()
    {
        // A payload without rich text is rejected; payload.text is not checked on its own.
        String rtText = payload.richText;
        if (rtText == null)
        {
            return false;
        }

        // Both lengths are read before the puppet is modified, because the deltas built below pair
        // each old length with the new string.
        int oldLength = puppet.getText().length();
        int oldPlainLength = puppet.getPlainText().length();

        String attrStr = payload.richText;
        // Local edits replace the text directly, while edits received from elsewhere go through
        // applyTextChange; in both cases the track manager receives the same deltas afterwards.
        if (isLocal()) {
            puppet.replaceText(payload.text, attrStr, false);
        } else {
            puppet.applyTextChange(payload.text, attrStr);
        }

        TextDelta textDelta = new TextDelta(oldLength, payload.text);
        TextDelta attrStrDelta = new TextDelta(oldPlainLength, attrStr);

        ((ITextTrackManager) puppet.getTrackManager()).applyTextDelta(textDelta, attrStrDelta);

        // With a child that already exists, the shape runs again only when this payload carries a
        // size.
        boolean drawShapeExecuted = (shapeOperation != null && payload.size != null);
        if (shapeOperation == null)
        {
            // The child is created here when doPrepare did not create one, for instance when
            // immediate was true but the first payload lacked a size; it is then prepared and
            // started at once, and the && chain stops at the first step that fails.
            shapeOperation = drawShapeRequested && payload.size != null ? new DrawShapeOperation((MCObject) puppet, true) : null;
            if (shapeOperation != null)
            {
                addSubOperation(shapeOperation);
            }
            drawShapeExecuted = shapeOperation != null && shapeOperation.doPrepare() && shapeOperation.doStart();
        }

        if (drawShapeExecuted)
        {
            MCSize size = payload.size;
            MCAffineTransform t = payload.transform;
            // Without an explicit transform, the puppet's PRS matrix is post-concatenated with the
            // screen matrix to give its placement in screen space.
            if (t == null)
            {
                EE4AMatrix targetObjectScreenMatrix = puppet.getPrsMatrix();
                targetObjectScreenMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
                t = MatrixUtility.toAffineTransform(targetObjectScreenMatrix);
            }
            DrawShapeOperation.Payload pl = new DrawShapeOperation.Payload(size, t);
            shapeOperation.setPayload(pl);
            // The shape's result becomes the result of this step, although the text change above
            // has already been applied.
            return shapeOperation.doExecute();
        }
        else
        {
            return true;
        }
    }

    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        // immediate starts null so that a map without "ir" leaves drawShapeRequested false in
        // doPrepare.
        Payload payload = new Payload();
        payload.immediate = null;

        // A missing or empty map yields a payload with every field null, which doExecute then
        // rejects.
        if(Payload.isNonEmptyMap(value))
        {
            Map<Value, Value> map = value.asMapValue().map();

            Value tv = MapValueLookup.WorkspaceManager.get("t", map);
            if (tv != null)
                payload.text = tv.asStringValue().toString();

            Value rtv = MapValueLookup.WorkspaceManager.get("rt", map);
            if (rtv != null)
                payload.richText = rtv.asStringValue().toString();

            Value sv = MapValueLookup.WorkspaceManager.get("s", map);
            // A size that is not binary is treated as absent.
            if(sv != null)
                payload.size = sv.isBinaryValue() ? new MCSize(sv.asBinaryValue().asByteArray()) : null;

            Value irv = MapValueLookup.WorkspaceManager.get("ir", map);
            // An "ir" value that is not a boolean counts as false rather than absent.
            if (irv != null)
                payload.immediate = irv.isBooleanValue() && irv.asBooleanValue().getBoolean();

            Value trv =MapValueLookup.WorkspaceManager.get("tr", map);
            if(trv != null && trv.isBinaryValue())
            {
                byte[] tmp = trv.asBinaryValue().asByteArray();
                // A transform is accepted only when the binary value has exactly 48 bytes; any
                // other length leaves transform null, and doExecute and doFinish then derive one
                // from the puppet.
                if (tmp.length == 48) {
                    payload.transform = new MCAffineTransform(tmp);
                }
            }
        }

        return payload;
    }

    /**
     * Pairs references to the puppet's selection, caret, format and style tracks with MCTrack
     * copies, together with the current text and plain text. The track manager must implement both
     * ITextTrackManager and IRichTextTrackManager, and slide must be set because its recording
     * service goes to the track-change action that covers the format and style tracks.
     */
    public final UndoRichTypeOperation createUndoOperation()
    {
        final MCITrack selectionTrack = ( (ITextTrackManager) puppet.getTrackManager() ).getSelectionTrack();
        final MCITrack caretTrack     = ( (ITextTrackManager) puppet.getTrackManager() ).getCaretTrack();

        final MCITrack formatTrack    = ( (IRichTextTrackManager) puppet.getTrackManager() ).getFormatTrack();
        final MCITrack styleTrack     = ( (IRichTextTrackManager) puppet.getTrackManager() ).getStyleTrack();

        final ISlide currentSlide           = slide;
        final IActivityServices currentServices = services;
        final String text                   = puppet.getText();
        final String plainText              = puppet.getPlainText();
        final MCTrack selectionTrackCopy    = new MCTrack(selectionTrack);
        final MCTrack caretTrackCopy        = new MCTrack(caretTrack);
        final MCTrack formatTrackCopy       = new MCTrack(formatTrack);
        final MCTrack styleTrackCopy        = new MCTrack(styleTrack);
        final UndoRichTypeOperation op = new UndoRichTypeOperation(currentSlide, currentServices, puppet, text, plainText, selectionTrack, selectionTrackCopy, caretTrack, caretTrackCopy);

        SlideRecordingService srs = currentSlide.getRecordingService();
        op.trackChangeAction = new UndoTrackChangeAction(formatTrack, formatTrackCopy, styleTrack, styleTrackCopy, srs);

        return op;
    }

    @Override
    public boolean doFinish()
    {
        // The child's payload is refreshed from the last payload, with the same transform fallback
        // as doExecute, before it is finished; without a child there is nothing to finish and the
        // result is true.
        if (shapeOperation != null)
        {
            if (drawShapeRequested)
            {
                MCSize size = payload.size;
                if (size != null)
                {
                    MCAffineTransform t = payload.transform;
                    if (t == null)
                    {
                        EE4AMatrix targetObjectScreenMatrix = puppet.getPrsMatrix();
                        targetObjectScreenMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
                        t = MatrixUtility.toAffineTransform(targetObjectScreenMatrix);
                    }
                    DrawShapeOperation.Payload pl = new DrawShapeOperation.Payload(size, t);
                    shapeOperation.setPayload(pl);
                }
            }
            return shapeOperation.doFinish();
        }

        return true;
    }

    @Override
    public boolean doPrepare()
    {
        IMCObject targetObject = getTargetObject();

        if (targetObject != null) {
            // The slide is looked up before the undo snapshot, because createUndoOperation reads
            // its recording service.
            slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), targetObject.getUniqueID());
            puppet = (ITextPuppet)targetObject;
            undoAction = createUndoOperation();
        }

        // Only an explicit true requests shape drawing; null and false both leave it off.
        drawShapeRequested = payload != null && payload.immediate != null && payload.immediate;

        shapeOperation = drawShapeRequested && payload.size != null? new DrawShapeOperation((MCObject) puppet, true): null;
        if (shapeOperation != null)
        {
            addSubOperation(shapeOperation);
        }

        // Preparation fails when no puppet was resolved or when the shape child fails its own
        // preparation.
        return puppet != null && (shapeOperation == null || shapeOperation.doPrepare());
    }

    @Override
    public final List getLockTypes()
    {
        List lockTypes = new ArrayList();
        lockTypes.add(LockChangePropertyType.Text);
        return lockTypes;
    }

    @Override
    public boolean doStart()
    {
        ((ITextTrackManager) puppet.getTrackManager()).setAnimationName("Text");
        ((ITextTrackManager) puppet.getTrackManager()).setAnimationName("AttributedText");
        // The child starts only after the animation names are set; having no child counts as
        // success.
        return shapeOperation == null || shapeOperation.doStart();
    }

    /**
     * Wire form of one typing step; "t" and "rt" are always written, even when null, while "ir",
     * "s" and "tr" appear only when set.
     */
    public static class Payload extends Operation.Payload
    {
        public String text;
        public String richText;
        public Boolean immediate;
        public MCSize size;
        public MCAffineTransform transform;

        public Payload()
        {
            super(0);
        }

        public Payload(int i)
        {

        }

        public Payload(String text, String richText, Boolean immediate, MCSize size)
        {
            this.text = text;
            this.richText = richText;
            this.immediate = immediate;
            this.size = size;
            this.transform = null;
        }

        @Override
        public final Map getMap(boolean presence)
        {
            Map<String, Object> map = new HashMap();
            map.put("t", text);
            map.put("rt", richText);

            if (immediate != null)
            {
                map.put("ir", immediate);
            }

            if (size != null)
                map.put("s", size.getBytes());

            if (transform != null)
                map.put("tr", transform.getMap(presence));

            return map;
        }
    }
}
