/*
 * Records a continuous resize of one graphic puppet onto its size track. doPrepare resolves the
 * puppet and its slide and snapshots an undo action. doStart then starts recording on the puppet's
 * track manager, each doExecute applies the payload size and records it, and doFinish or doCancel
 * stops recording. The target must be an IGraphicPuppet whose track manager implements both
 * recording interfaces it is cast to here.
 */
package com.evnenor.operations;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ISizeRecordableTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCSize;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.operationsundo.UndoResizeOperation;
import com.evnenor.utility.ProjectUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

@Deprecated(since = "No longer used since text and equation are using DrawShapeOperation. " +
  "Maybe it will be used in the future. Not removed for now.")
public class ResizeOperation extends OperationContinuous<ResizeOperation.Payload> {
  public static class Payload extends Operation.Payload {
    public MCSize size;
    
    @Override
    public final Map getMap(boolean full) {
      Map map = new HashMap();
      // size must be set before serialising; it is stored in its byte form under "s".
      map.put("s", this.size.getBytes());
      return map;
    }
    
    public Payload() {
      super(0);
    }
  }
  
  @Override
  public boolean doPrepare() {
    IMCObject target = getTargetObject();
    if (target != null) {
      // Needed by createUndoAction, which reads this slide's recording service.
      this.slide = ProjectUtility.findSlideWithObject(ActivityInterfaceProvider.getInstance().getProject(), target.getUniqueID());
      this.puppet = (IGraphicPuppet)target;
      this.undoAction = createUndoAction();
    } 
    // A null target leaves puppet null and prepare false; a target that is not an IGraphicPuppet
    // throws on the cast.
    return (this.puppet != null);
  }
  
  @Override
  public boolean doStart() {
    if (this.puppet != null)
      ((ISizeFromTouchDownToUpRecording)this.puppet.getTrackManager()).startRecording(); 
    return true;
  }
  
  @Override
  public boolean doExecute() {
    MCSize size = this.payload.size;
    if (size == null)
      return false; 
    this.puppet.setSize(size);
    ((ISizeFromTouchDownToUpRecording)this.puppet.getTrackManager()).recordSize();
    return true;
  }
  
  @Override
  public boolean doCancel() {
    if (this.undoAction != null) {
      if (this.puppet != null) {
        ((ISizeFromTouchDownToUpRecording)this.puppet.getTrackManager()).stopRecording();
        // Taken before undo so it captures the state being rolled back, then kept as the undo
        // action once the prepared snapshot has been applied.
        UndoResizeOperation undoResizeOperation = createUndoAction();
        this.undoAction.undo();
        this.undoAction = undoResizeOperation;
      } 
      // Reports true whenever an undo action exists, even with no puppet bound.
      return true;
    } 
    return false;
  }
  
  @Override
  public boolean doFinish() {
    if (this.puppet != null)
      ((ISizeFromTouchDownToUpRecording)this.puppet.getTrackManager()).stopRecording(); 
    return true;
  }
  
  @Override
  @Nonnull
  public List<MCITrack> collectTracks() {
    List<MCITrack> tracks = super.collectTracks();
    if (this.puppet != null)
      tracks.add(((ISizeRecordableTrackManager)this.puppet.getTrackManager()).getSizeTrack2()); 
    return tracks;
  }
  
  public final UndoResizeOperation createUndoAction() {
    MCITrack undoContinuousMCITrack = ((ISizeRecordableTrackManager)this.puppet.getTrackManager()).getSizeTrack2();
    // Each track is kept both as the live MCITrack and as an MCTrack built from it; a missing
    // track leaves its MCTrack null.
    MCTrack undoContinuousMCTrack = (undoContinuousMCITrack != null) ? new MCTrack(undoContinuousMCITrack) : null;
    MCITrack undoDiscreteMCITrack = ((ISizeRecordableTrackManager)this.puppet.getTrackManager()).getRecordingTrack();
    MCTrack undoDiscreteMCTrack = (undoDiscreteMCITrack != null) ? new MCTrack(undoDiscreteMCITrack) : null;
    // The puppet's current size becomes the size the undo action restores.
    MCSize undoDiscreteMCSize = this.puppet.getSize();
    SlideRecordingService undoRecordingService = this.slide.getRecordingService();
    UndoResizeOperation undoAction = new UndoResizeOperation(undoContinuousMCITrack, undoContinuousMCTrack, undoDiscreteMCITrack, undoDiscreteMCTrack, undoRecordingService);
    undoAction.slide = this.slide;
    undoAction.services = this.services;
    undoAction.puppet = this.puppet;
    undoAction.size = undoDiscreteMCSize;
    return undoAction;
  }
  
  public ResizeOperation(Map operationMap, byte[] undoActionBytes, OperationType type) {
    super(operationMap, undoActionBytes, type);
  }
  
  @Override
  public final List getLockTypes() {
    ArrayList<LockChangePropertyType> lockTypes = new ArrayList<>();
    lockTypes.add(LockChangePropertyType.Size);
    return lockTypes;
  }
  
  public IGraphicPuppet puppet;
  
  public ISlide slide;
  
  @Override
  public final Operation.Payload parsePayload(Value payload) {
    Payload result = new Payload();
    if (Operation.Payload.isNonEmptyMap(payload)) {
      Value value = MapValueLookup.WorkspaceManager.get("s", payload.asMapValue().map());
      result.size = (value != null && value.isBinaryValue()) ? new MCSize(value.asBinaryValue().asByteArray()) : null;
    } 
    return result;
  }
}
