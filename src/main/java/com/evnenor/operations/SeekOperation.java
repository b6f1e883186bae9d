/*
 * Drives a multimedia puppet through a continuous gesture, with each step's time value arriving in
 * the payload. doPrepare binds the target as the puppet and doStart seeks it to the start. Each
 * doExecute then forwards the payload time to the puppet, and doFinish repeats the last step and
 * resets playback. Cancelling is not supported and reports false.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;

public class SeekOperation extends OperationContinuous<SeekOperation.Payload> {
  public static class Payload extends Operation.Payload {
    public double time;
    
    public Payload(float time) {
      // The float time is widened to double, the form it takes in the payload map under "t".
      this.time = time;
    }
    
    @Override
    public final Map getMap(boolean full) {
      Map<String, Object> map = new HashMap<>();
      map.put("t", Double.valueOf(this.time));
      return map;
    }
    
    public Payload() {
      super(0);
    }
  }
  
  public SeekOperation(IMCObject targetObject, boolean local) {
    super(OperationType.Seek, local);
    setTargetObject(targetObject);
  }
  
  public SeekOperation(Map operationMap, byte[] undoActionBytes, OperationType type) {
    super(operationMap, undoActionBytes, type);
  }
  
  @Override
  public boolean doPrepare() {
    IMCObject target = getTargetObject();
    // A null target leaves prepare false; a target that is not an IMultimediaGraphicPuppet throws
    // on the cast.
    if (target != null)
      this.multimediaPuppet = (IMultimediaGraphicPuppet)target; 
    return (this.multimediaPuppet != null);
  }
  
  @Override
  public boolean doStart() {
    if (this.multimediaPuppet != null)
      this.multimediaPuppet.seekToStart(); 
    return true;
  }
  
  @Override
  public boolean doExecute() {
    if (this.payload == null)
      return false; 
    double seekTime = this.payload.time;
    if (this.multimediaPuppet != null)
      this.multimediaPuppet.setVolume((float)seekTime); 
    return true;
  }
  
  @Override
  public boolean doCancel() {
    return false;
  }
  
  @Override
  public boolean doFinish() {
    // Applies the last payload once more before resetPlayback; true is returned whether or not a
    // puppet is bound.
    doExecute();
    if (this.multimediaPuppet != null) {
      this.multimediaPuppet.resetPlayback();
      return true;
    } 
    return true;
  }
  
  @Override
  @Nonnull
  public List<MCITrack> collectTracks() {
    List<MCITrack> tracks = super.collectTracks();
    if (this.multimediaPuppet != null)
      tracks.add(this.multimediaPuppet.getTrackManager().getCurrentTrack()); 
    return tracks;
  }
  
  @Override
  public final List getLockTypes() {
    ArrayList<LockChangePropertyType> lockTypes = new ArrayList<>();
    lockTypes.add(LockChangePropertyType.Multimedia);
    return lockTypes;
  }
  
  @Override
  public final Operation.Payload parsePayload(Value payload) {
    Payload result = new Payload();
    if (Operation.Payload.isNonEmptyMap(payload)) {
      Value value = MapValueLookup.WorkspaceManager.get("t", payload.asMapValue().map());
      // A missing "t" gives time 0.0, as does an empty payload map.
      result.time = (value != null) ? value.asNumberValue().toDouble() : 0.0D;
    } 
    return result;
  }
  
  public IMultimediaGraphicPuppet multimediaPuppet;
}
