/*
 * Moves one graphic puppet, or every puppet of a graphic puppet family, to new hierarchy positions
 * on a slide's canvas. Along the way it converts the matrices of puppets whose isLoaded() differs
 * from whether the source layer is a background layer. doPrepare must run first: it resolves the
 * payload's group, source layer and target canvas, fills the shared puppets list, and snapshots
 * tracks for undo. doExecute then re-expresses each converted puppet's matrix against the camera
 * zoom, rewrites its recorded transform frames through transformTrackFrames, and applies the new
 * indices with applyCanvasChanges. doCancel rebuilds the undo snapshot for the reverse direction.
 */
package com.evnenor.operations;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCHierarchyFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.puppetsfamilies.MCBackgroundLayer;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MaskCanvas;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.UndoTrackChangeAction;
import com.evnenor.tools.undotool.operationsundo.UndoShiftGraphicObjectOperation;
import com.evnenor.utility.Comparators;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ProjectUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.msgpack.value.ArrayValue;
import org.msgpack.value.Value;

public class ShiftGraphicObjectOperation extends OperationAtomic<ShiftGraphicObjectOperation.Payload> {

   /**
    * Filled by doPrepare and sorted by Z position when the source is a family. Its order must
    * match payload.i, because doExecute pairs the two lists by index and fails when their sizes
    * differ.
    */
   public final ArrayList<IGraphicPuppet> puppets = new ArrayList<>();
   public ISlide slide = null;
   /**
    * True when the source layer (payload.l) is an MCBackgroundLayer; a puppet is converted only
    * when its isLoaded() differs from this flag.
    */
   public boolean onBackgroundLayer = false;

   public ShiftGraphicObjectOperation(MCCanvas targetCanvas, boolean isShared) {
      super(OperationType.ShiftGraphicObject, isShared);
      setTargetObject(targetCanvas);
   }

   public ShiftGraphicObjectOperation(Map map, byte[] extraData) {
      super(map, extraData, OperationType.ShiftGraphicObject);
   }

   /**
    * Records the puppet's current PRS matrix, mapped by the screen matrix, at frame. On an
    * initialized slide it inserts a one-frame subtrack in range order, but only when frame lies
    * before nextRecordedFrame or none was found (-1). For example, frame 5 with nextRecordedFrame
    * 12 adds a frame, while frame 12 does not. On an uninitialized slide it replaces the track's
    * initial frame instead and ignores both frame arguments.
    */
   public static void addTransformFrame(long frame, IGraphicPuppet puppet, ISlide s, long nextRecordedFrame, MCITrack track) {
      if (s.isInitialized() == true) {
         if (frame < nextRecordedFrame || nextRecordedFrame == -1) {
            MCSubtrack st = new MCSubtrack(MCFrameType.MCFrameTypeTransform, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(1, 0), new MCTimeRange((int) frame, 1));
            EE4AMatrix puppetMatrix = puppet.getPrsMatrix();
            puppetMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
            st.addFrame(new MCTransformFrame(MatrixUtility.toAffineTransform(puppetMatrix)));
            track.addSubtrackWithRangeOrder(st);
         }
      } else {
         EE4AMatrix puppetMatrix = puppet.getPrsMatrix();
         puppetMatrix.postConcat(ScreenTransformUtility.getScreenMatrix());
         track.setInitialFrame(new MCTransformFrame(MatrixUtility.toAffineTransform(puppetMatrix)));
      }
   }

   /**
    * Rewrites the puppet's recorded transform frames from frame onward, stopping at the next
    * hierarchy frame where the puppet already sits in the target layer. Each rewritten frame is
    * post-multiplied by the screen-mapped camera zoom when moving to the background layer, or by
    * its inverse otherwise.
    */
   public static void transformTrackFrames(long frame, IGraphicPuppet puppet, ISlide s, boolean transformTrackToBackgroundLayer) {
      // The target layer is the foreground layer unless the background flag is set; the variable
      // keeps its name either way.
      UUID foregroundLayerId = s.getCanvas().getForegroundLayer().getUniqueID();

      if (transformTrackToBackgroundLayer) {
         foregroundLayerId = s.getCanvas().getBackgroundLayer().getUniqueID();
      }

      // -1 means no later hierarchy frame places the puppet in the target layer, so the rewrite
      // runs to the end of the track.
      long nextRecordedFrame = -1;

      MCITrack hTrack = s.getCanvas().getHierarchyTrackManager().hierarchyTrack;
      MCHierarchyFrame initialFrame = (MCHierarchyFrame) hTrack.getInitialFrame();
      // Only consulted at frame 0. If the initial hierarchy frame already holds the puppet in that
      // layer, nextRecordedFrame becomes 0. The rewrite loop below then stops on its first frame,
      // and addTransformFrame adds nothing on an initialized slide.
      boolean initialFrameContainsPuppet = initialFrame != null && frame == 0 && initialFrame.getLayer(foregroundLayerId).getPuppets().contains(puppet.getUniqueID());

      if (initialFrameContainsPuppet) {
         nextRecordedFrame = 0;
      }

      if (!initialFrameContainsPuppet) {
         // Scans hierarchy subtracks in list order for the first frame strictly after frame
         // (absolute index is subtrack offset plus position) that lists the puppet in the target
         // layer. The outer break stops at the first hit. For example, a subtrack at offset 30
         // whose third frame holds the puppet gives nextRecordedFrame 32 when frame is 10.
         for (MCSubtrack st : hTrack.getSubtrackList()) {
            int i = 0;
            for (MCIFrame f : st.getFramesList()) {
               //If frame is after the current one and 'hierarchyFrame' contains 'puppet' then we have found 'nextRecordedFrame'
                if (st.getRange().getOffset() + i > frame) {
                    MCHierarchyFrame hierarchyFrame = (MCHierarchyFrame) f;
                    if (hierarchyFrame.getLayer(foregroundLayerId).getPuppets().contains(puppet.getUniqueID())) {
                        nextRecordedFrame = st.getRange().getOffset() + i;
                        break;
                    }
                }
                 i++;
            }

            if (nextRecordedFrame >= 0) {
               break;
            }
         }
      }

      MCITrack ptTrack = ((MCGraphicTrackManager) puppet.getTrackManager()).transformTrack;
      // A null subtrack from this lookup means there is no transform frame to rewrite, so the
      // current matrix is simply recorded.
      MCFrameLocation frameLocation = TracksUtility.findFrameLocation(ptTrack, frame, MCTrackManager.FrameBeforeOrAfter.After);
      if (frameLocation.getSubtrack() == null) {
         addTransformFrame(frame, puppet, s, nextRecordedFrame, ptTrack);
      } else {
         // Negative indices from the lookup are clamped to 0, so iteration starts at the first
         // subtrack or frame.
         int startFrameIndex = frameLocation.getFrameIndex();
         if (startFrameIndex < 0) {
            startFrameIndex = 0;
         }
         int startSubtrackIndex = frameLocation.getSubtrackIndex();
         if (startSubtrackIndex < 0) {
            startSubtrackIndex = 0;
         }

         for (int subtrackIterator = startSubtrackIndex; subtrackIterator < ptTrack.getSubtrackList().size(); subtrackIterator++) {
            MCSubtrack subtrack = ptTrack.getSubtrackList().get(subtrackIterator);
            for (int frameIterator = startFrameIndex; frameIterator < subtrack.getFramesList().size(); frameIterator++) {
               //Process all recorded frames from current one to next recorded or once there are no more frames
                if (subtrack.getRange().getOffset() + frameIterator >= nextRecordedFrame && nextRecordedFrame != -1) {
                    break;
                }
                MCTransformFrame transformFrame = (MCTransformFrame) subtrack.getFramesList().get(frameIterator);
                EE4AMatrix m = MatrixUtility.fromAffineTransform(transformFrame.getTransform());
                EE4AMatrix toScreenMatrix;
                if (transformTrackToBackgroundLayer) {
                    toScreenMatrix = ScreenTransformUtility.toScreenMatrix(s.getCanvas().getCameraZoomMatrix());
                } else {
                    // Foreground frames take the inverse of the camera transform
                    toScreenMatrix = ScreenTransformUtility.toScreenMatrix(s.getCanvas().getCameraZoomMatrix()).invert();
                }
                m.postConcat(toScreenMatrix);
                transformFrame.setTransform(MatrixUtility.toAffineTransform(m));
            }
            // Only the first visited subtrack starts part-way through; all later ones are
            // processed from their first frame.
            startFrameIndex = 0;
         }

         // When the located subtrack starts later than frame (offset 20 against frame 10 above), a
         // frame holding the new matrix is also recorded at frame itself, subject to the
         // nextRecordedFrame rule in addTransformFrame.
         if (frame < frameLocation.getSubtrack().getRange().getOffset()) {
            addTransformFrame(frame, puppet, s, nextRecordedFrame, ptTrack);
         }
      }
   }

   /**
    * Wire fields: g is the moved puppet or family, l the source layer, cl the layer compared with
    * l in getLockMap, and i the target index of each puppet relative to layer l, in the order of
    * the puppets list.
    */
   public static class Payload extends Operation.Payload {
      public UUID g;
      public UUID l;
      public UUID cl;
      public ArrayList<Integer> i;

      @Override
      public final Map getMap(boolean simple) {
         Map mp = new HashMap();
         mp.put("g",g);
         mp.put("l",l);
         mp.put("cl",cl);
         mp.put("i",i);
         return mp;
      }

      public Payload() {
         super(0);
      }

      public Payload(int i) {}
   }

   @Override
   public final Operation.Payload parsePayload(Value v) {
      Payload payload = new Payload();
      if (Payload.isNonEmptyMap(v)) {
         Map vMap = v.asMapValue().map();

         Value uuidVal = MapValueLookup.WorkspaceManager.lookup("g", vMap);
         payload.g = uuidVal != null ? UUID.fromString(uuidVal.asStringValue().asString()) : null;

         uuidVal = MapValueLookup.WorkspaceManager.lookup("l", vMap);
         payload.l = uuidVal != null ? UUID.fromString(uuidVal.asStringValue().asString()) : null;

         uuidVal = MapValueLookup.WorkspaceManager.lookup("cl", vMap);
         payload.cl = uuidVal != null ? UUID.fromString(uuidVal.asStringValue().asString()) : null;

         Value indicesVal = MapValueLookup.WorkspaceManager.lookup("i", vMap);
         // i stays null when the key is missing or not an array, which makes doPrepare fail. A
         // null element discards the whole list, with the same result.
         if (indicesVal != null && indicesVal.isArrayValue()) {
            ArrayValue arrVal = indicesVal.asArrayValue();
            List<Value> list = arrVal.list();
            payload.i = new ArrayList<>(list.size());
            for (int index = 0; index < list.size(); index++) {
               Value intVal = list.get(index);
               if (null == intVal) {
                  payload.i = null;
                  break;
               }
               payload.i.add(intVal.asNumberValue().toInt());
            }
         }
      }

      return payload;
   }

   @Override
   public final List getLockTypes() {
      final List lockTypes = new ArrayList();
      lockTypes.add(LockChangePropertyType.MemberManagement);
      lockTypes.add(LockChangePropertyType.Hierarchy);
      return lockTypes;
   }

   @Override
   public final Map getLockMap() {
      Map lockMap = super.getLockMap();
      final List typesMembers = new ArrayList();
      typesMembers.add(LockChangePropertyType.MemberManagement);
      typesMembers.add(LockChangePropertyType.Hierarchy);

      MCLayer sourceLayer = (MCLayer) getObject(payload.l);
      lockMap.put(sourceLayer, typesMembers);

      MCLayer currentLayer = (MCLayer) getObject(payload.cl);

      if (sourceLayer != currentLayer) {
         final List types = new ArrayList();
         types.add(LockChangePropertyType.All);
         for (IGraphicPuppet puppet : puppets) {
            lockMap.put(puppet, types);
         }
      } else {
         for (IGraphicPuppet puppet : puppets) {
            lockMap.put(puppet, typesMembers);
         }
      }

      return lockMap;
   }

   @Override
   public boolean doPrepare() {
      final Object srcGroup = getObject(payload.g);
      final MCLayer sourceLayer = (MCLayer) getObject(payload.l);
      MCCanvas canvas = (MCCanvas) getTargetObject();
      boolean res = srcGroup != null && sourceLayer != null && canvas != null && payload.i != null;

      if (res) {
         slide = ProjectUtility.findSlideByUniqueId(project, canvas.getUniqueID());

         if (srcGroup instanceof MCGraphicPuppetFamily) {
            MCGraphicPuppetFamily pFamily = (MCGraphicPuppetFamily) srcGroup;
            puppets.addAll(pFamily.getPuppetsList());

            // Sorting by Z position fixes the order that doExecute pairs with payload.i.
            Comparators.PuppetZPositionComparator comparator = new Comparators.PuppetZPositionComparator(slide, true);
            Collections.sort(puppets, comparator);

         } else {
            puppets.add((IGraphicPuppet) srcGroup);
         }

         onBackgroundLayer = sourceLayer instanceof MCBackgroundLayer;

         // Snapshot of the puppet list, taken before any puppet is changed, for the undo
         // operation.
         ArrayList<IGraphicPuppet> prevPuppetsState = new ArrayList<>(puppets);

         // Handed to the undo operation; doCancel flips it to build the reverse snapshot.
         boolean applyZoomMatrix = !onBackgroundLayer;
         boolean loaded = false;
         // loaded is true when at least one puppet will be converted.
         for (IGraphicPuppet prevPuppet : prevPuppetsState) {
            if (prevPuppet.isLoaded() != onBackgroundLayer) {
               loaded = true;
               break;
            }
         }

         UndoShiftGraphicObjectOperation undoOp = new UndoShiftGraphicObjectOperation(slide, slide.getPuppets(), prevPuppetsState, loaded, applyZoomMatrix);
         // Only puppets that doExecute converts have their transform track cloned, since only
         // those tracks get rewritten.
         for (IGraphicPuppet puppet : puppets) {
            if (puppet.isLoaded() != onBackgroundLayer) {
                MCITrack ptTrack = ((MCGraphicTrackManager) puppet.getTrackManager()).transformTrack;
                MCTrack ptTrackClone = new MCTrack(ptTrack);
                UndoTrackChangeAction aTransformTrack = new UndoTrackChangeAction(ptTrack, ptTrackClone);
                undoOp.addAction(aTransformTrack);
            }
         }

         // The hierarchy track is snapshotted for every shift, whether or not any puppet is
         // converted.
         MCITrack hTrack = slide.getCanvas().getHierarchyTrackManager().hierarchyTrack;
         MCTrack hTrackClone = new MCTrack(hTrack);
         UndoTrackChangeAction aHierarchyTrack = new UndoTrackChangeAction(hTrack, hTrackClone);
         undoOp.addAction(aHierarchyTrack);

         undoAction = undoOp;
      }

      return res;
   }

   @Override
   public boolean doExecute() {
      boolean res = !puppets.isEmpty();

      if (res) {
         res = puppets.size() == payload.i.size();
      }

      if (res) {
         ISlide slide = this.slide;
         boolean onBackgroundLayer = this.onBackgroundLayer;
         boolean updatePreviews = false;

         for (IGraphicPuppet puppet : puppets) {
            if (puppet.isLoaded() != onBackgroundLayer) {
               EE4AMatrix srcMatrix = puppet.getPrsMatrix();
               EE4AMatrix camZoom = slide.getCanvas().getCameraZoomMatrix();
               long localFrameID = slide.getRecordingService().getCurrentPosition();

               // Background source: the camera zoom is post-concatenated into the matrix, frames
               // are rewritten with the same zoom, and SlideUtility.applyZoomMatrix is applied to
               // the puppet.
               if (onBackgroundLayer) {
                  srcMatrix.postConcat(camZoom);
                  puppet.setTransformMatrix(srcMatrix);
                  ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).cancelTransform();
                  ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
                  transformTrackFrames(localFrameID, puppet, slide, true);
                  SlideUtility.applyZoomMatrix(slide, puppet);
               } else {
                  // Otherwise the inverse camera zoom is post-concatenated, frames receive the
                  // inverse too, and the view matrix is built separately below.
                  EE4AMatrix neg = camZoom.invert();
                  srcMatrix.postConcat(neg);
                  puppet.setTransformMatrix(srcMatrix);
                  ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).cancelTransform();
                  ((ITransformFromTouchDownToUpRecording) puppet.getTrackManager()).endTransform();
                  transformTrackFrames(localFrameID, puppet, slide, false);
                  EE4AMatrix toViewMatrix = puppet.getPrsMatrix();
                  // A valid slide uses the camera zoom matrix for the view; an invalid one uses
                  // the plain zoom matrix.
                  if (slide.isValid()) {
                     toViewMatrix.postConcat(slide.getCanvas().getCameraZoomMatrix());
                  } else {
                     toViewMatrix.postConcat(slide.getCanvas().getZoomMatrix());
                  }
                  puppet.applyTransform(toViewMatrix);
               }
               // Any converted puppet makes applyCanvasChanges receive false for its last argument
               // and triggers the hierarchy rename below.
               updatePreviews = true;
            }
            puppet.setReady(onBackgroundLayer);
         }

         UUID layerId = payload.l;
         ISlide slide1 = this.slide;
         int layerPuppetOffset = 0;
         ArrayList<IGraphicPuppet> puppets = this.puppets;
         ArrayList<Integer> i = payload.i;


         int puppetCount = puppets.size();
         HashMap<IGraphicPuppet, Integer> indexMap = new HashMap<>(puppetCount);
         MCCanvas canvas = slide1.getCanvas();

         // Labeled block: finding layerId among the canvas families breaks out before the mask
         // canvas is searched. If neither holds the layer, the offset stays 0.
         registry:
         {
            for (MCPuppetFamily family : canvas.getPuppetFamilies()) {
               if (family.getUniqueID().equals(layerId)) {

                  layerPuppetOffset = SlideUtility.getLayerPuppetOffset(canvas, layerId);
                  break registry;
               }
            }

            MaskCanvas maskCanvas = slide1.getMaskCanvas();

            for (MCPuppetFamily family : maskCanvas.getPuppetFamilies()) {
               if (family.getUniqueID().equals(layerId)) {

                  layerPuppetOffset = SlideUtility.getLayerPuppetOffset(maskCanvas, layerId);
                  break registry;
               }
            }
         }

         // Payload indices are relative to the source layer; adding the layer puppet offset turns
         // them into canvas positions. For example, offset 3 with i = [0, 2] maps the first puppet
         // to 3 and the second to 5.
         for (int index = 0; index < puppetCount; index++) {
            indexMap.put(puppets.get(index), i.get(index) + layerPuppetOffset);
         }

         if (slide != null) {
            slide.applyCanvasChanges(slide.getCanvas(), indexMap, !updatePreviews);
         }

         // After conversions, the hierarchy animation name is set and the canvas is assigned back
         // to the slide.
         if (updatePreviews) {
            MCCanvas newCanvas = slide.getCanvas();
            newCanvas.getHierarchyTrackManager().setAnimationName("Hierarchy");
            slide.setCanvas(newCanvas);
         }
      }

      return res;
   }

   @Override
   public boolean doCancel() {
      boolean res = undoAction != null;
      if (res) {
         ArrayList<IGraphicPuppet> prevPuppetsState = new ArrayList<>(puppets);

         boolean applyZoomMatrix = !((UndoShiftGraphicObjectOperation) undoAction).applyZoom;

         UndoShiftGraphicObjectOperation undoOp = new UndoShiftGraphicObjectOperation(slide, slide.getPuppets(), prevPuppetsState, ((UndoShiftGraphicObjectOperation) undoAction).updatePuppets, applyZoomMatrix);
         for (IGraphicPuppet puppet : prevPuppetsState) {
            if (puppet.isLoaded() != applyZoomMatrix) {
                MCITrack ptTrack = ((MCGraphicTrackManager) puppet.getTrackManager()).transformTrack;
                MCTrack ptTrackClone = new MCTrack(ptTrack);
                UndoTrackChangeAction aTransformTrack = new UndoTrackChangeAction(ptTrack, ptTrackClone);
                undoOp.addAction(aTransformTrack);
            }
         }

         MCITrack hTrack = slide.getCanvas().getHierarchyTrackManager().hierarchyTrack;
         MCTrack hTrackClone = new MCTrack(hTrack);
         UndoTrackChangeAction aHierarchyTrack = new UndoTrackChangeAction(hTrack, hTrackClone);
         undoOp.addAction(aHierarchyTrack);

         undoAction.release();
         undoAction = undoOp;
      }

      return res;
   }

   @Nonnull
   @Override
   public List<MCITrack> collectTracks() {
      // The hierarchy track is added only when puppets were resolved and the target is a canvas.
      List<MCITrack> tracks = super.collectTracks();

      if (!puppets.isEmpty() && getTargetObject() instanceof MCCanvas) {
         tracks.add(((MCCanvas) getTargetObject()).getHierarchyTrackManager().hierarchyTrack);
      }

      return tracks;
   }
}
