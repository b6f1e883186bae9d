/*
 * Applies a continuously updated affine transform to one graphic puppet on a slide. doPrepare
 * resolves the slide and puppet and takes the first undo snapshot, and doStart cancels the track
 * manager's touch transform. Each doExecute sets the puppet's matrix from the payload and starts a
 * touch-down-to-up transform recording, which doFinish or doCancel ends. doCancel restores the
 * earlier snapshot after capturing the current state as the next undo.
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.operationsundo.UndoTransformGraphicPuppetOperation;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.PuppetsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

class TransformGraphicPuppetOperation extends OperationContinuous<TransformGraphicPuppetOperation.Payload> {

   public ISlide slide;
   public IGraphicPuppet puppet;

   public static class Payload extends Operation.Payload {
      public MCAffineTransform t;

      public Payload() {}

      public Payload(int i) {
         super(0);
      }
   }

   public TransformGraphicPuppetOperation(IMCObject targetObject, boolean isShared) {
      super(OperationType.TransformGraphicPuppet, isShared);
      setTargetObject(targetObject);
   }

   public TransformGraphicPuppetOperation(Map mapPayload, byte[] extraData, OperationType type) {
      super(mapPayload, extraData, type);
   }

   @Override
   public final Operation.Payload parsePayload(Value v) {
      Payload payload = new Payload(0);

      payload.t = null;

      if (Payload.isNonEmptyMap(v)) {
         Map<Value, Value> payloadMap = v.asMapValue().map();

         Value tValue = MapValueLookup.WorkspaceManager.lookup("t", payloadMap);
         if (tValue != null && tValue.isBinaryValue()) {
            byte[] tBytes = tValue.asBinaryValue().asByteArray();
            // A non-binary value or any other length leaves t null, and doExecute then returns
            // false.
            if (tBytes.length == 48) {
               payload.t = new MCAffineTransform(tBytes);
            }
         }
      }

      return payload;
   }

   @Override
   public boolean doPrepare() {
      IMCObject targetObject = getTargetObject();

      if (targetObject != null) {
         slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), targetObject.getUniqueID());
      }

      puppet = (IGraphicPuppet) targetObject;

      if (puppet != null) {
         undoAction = createUndoOperation();
      }

      return slide != null && puppet != null;
   }

   @Override
   public final List getLockTypes() {
      final List lockTypes = new ArrayList();
      lockTypes.add(LockChangePropertyType.Transform);
      return lockTypes;
   }

   @Override
   public boolean doStart() {
      ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).cancelTransform();
      return true;
   }

   @Override
   public boolean doExecute() {
      MCAffineTransform t = payload.t;
      final boolean result = puppet != null && slide != null && t != null;

      if (result) {
         EE4AMatrix m = MatrixUtility.fromAffineTransform(t);
         ISlide s = this.slide;
         IGraphicPuppet puppet = this.puppet;

         if (puppet.isLoaded()) {
            m.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
            puppet.setMatrix(m, false);
            SlideUtility.applyZoomMatrix(s, puppet);
         } else {
            MCCanvas canvas = s.getCanvas();
            boolean valid = s.isValid();

            m.postConcat(ScreenTransformUtility.getInvertedScreenMatrix());
            // A separate instance is stored, keeping the transform matrix apart from m, which the
            // zoom step receives next.
            puppet.setTransformMatrix(new EE4AMatrix(m));
            PuppetsUtility.applyZoomMatrix(canvas, m, valid);
            puppet.updateMatrix(m);
         }

         ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).startTransform();

         if (puppet.getVisibilityState() == Visibility.Invisible)//if puppet is invisible then we need to end the TransformFromTouchDownToUp transaction immediately
         {
            ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
         }
      }

      return result;
   }

   @Override
   public boolean doCancel() {
      boolean hasUndoAction = undoAction != null;
      if (hasUndoAction) {
         UndoTransformGraphicPuppetOperation op = createUndoOperation();

         undoAction.undo();
         undoAction = op;

         ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
      }

      return hasUndoAction;
   }

   @Override
   public boolean doFinish() {
      if (puppet != null) {
         ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
      }

      return true;
   }

   /**
    * Snapshots the puppet's position track, transform track and current matrix together with the
    * slide and services.
    */
   public final UndoTransformGraphicPuppetOperation createUndoOperation() {
      MCITrack initialPositionTrack = ((IMCGraphicTrackManager) puppet.getTrackManager()).getPositionTrack();
      MCTrack initialTransformTrack = ((IMCGraphicTrackManager) puppet.getTrackManager()).getTrack();

      return new UndoTransformGraphicPuppetOperation(slide, services, puppet, puppet.getMatrix2(), initialPositionTrack, initialTransformTrack);
   }

   @Nonnull
   @Override
   public List<MCITrack> collectTracks() {
      List<MCITrack> tracks = super.collectTracks();

      // The position track is added only when a puppet was resolved.
      if (puppet != null) {
         tracks.add(((IMCGraphicTrackManager) puppet.getTrackManager()).getPositionTrack());
      }

      return tracks;
   }
}
