/*
 * Adds the puppets carried in the operation's object list to a slide's audio members, finding the
 * slide through its soundtrack. doPrepare matches the target soundtrack's id against each slide's
 * soundtrack and records whether that slide is the project's current one. doExecute needs that
 * slide: it attaches the assets, restores thumbnail references, registers each audio puppet with
 * the slide and may set the slide duration from the payload. The audio puppets gathered in
 * doExecute are what collectTracks reports, so it adds nothing before execution. Cancelling runs
 * the stored undo action and replaces it with a new one.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.core.InfoSlide;
import com.evnenor.core.assets.MCAsset;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.events.IOnSoundRecordingListener;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTime;
import com.evnenor.core.types.puppetsfamilies.MCSoundtrack;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.operationsundo.UndoAddMemberOperation;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableLongValueImpl;

public class AddMemberOperation extends OperationAtomic<AddMemberOperation.Payload> {
    /**
     * Filled by doExecute with each IAudioPuppet found among the objects, and read by
     * collectTracks.
     */
    public final ArrayList<IAudioPuppet> audioPuppets = new ArrayList<>();
    public ISlide targetSlide;
    /**
     * Set by doPrepare by comparing references with the project's current slide. Only when it is
     * true does doExecute hook each puppet to the recording service's listener.
     */
    public boolean isCurrentSlide = false;

    public AddMemberOperation(@Nonnull Map parameters, byte[] attachment) {
        super(parameters, attachment, OperationType.AddMember);
        this.targetSlide = null;
    }

    /**
     * The soundtrack becomes the target object. doPrepare later picks the slide whose soundtrack
     * has the same canonical id.
     */
    public AddMemberOperation(@Nonnull List<IMCObject> members, @Nonnull MCSoundtrack slideSoundtrack, boolean local) {
        super(OperationType.AddMember, local);
        this.targetSlide = null;
        this.objects = members;
        setTargetObject(slideSoundtrack);
    }

    public AddMemberOperation(boolean local) {
        super(OperationType.AddMember, local);
        this.targetSlide = null;
    }

    @Override
    public List<IMCObject> collectObjects() {
        List<IMCObject> list = super.collectObjects();
        list.addAll(objects);
        return list;
    }

    @Nonnull
    @Override public List<MCITrack> collectTracks() {
        List<MCITrack> tracks = super.collectTracks();

        // Each audio puppet adds two tracks, its active one and its current one, so two puppets
        // add four entries.
        for(IAudioPuppet puppet : audioPuppets) {
            IPuppet audioPuppet = puppet;
            IAudioPuppetTrackManager puppetTrackManager = (IAudioPuppetTrackManager)audioPuppet.getTrackManager();
            tracks.add(puppetTrackManager.getActiveTrack());
            tracks.add(puppetTrackManager.getCurrentTrack());
        }

        return tracks;
    }

    @Override public boolean doCancel() {
        if (undoAction != null) {
            // The replacement undo action captures the slide and its time before the stored action
            // runs. It then becomes the action used by the next cancel.
            IUndoAction newUndoAction = new UndoAddMemberOperation(this.targetSlide, new MCTime(this.targetSlide.getTime()));
            undoAction.undo();
            undoAction = newUndoAction;

            return true;
        }
        return false;
    }

    @Override
    public boolean doExecute() {
        // A payload without a member id fails the whole execution before anything is attached.
        if (payload.memberId == null) {
            return false;
        }

            attachAll(assets);
            attachAll(templateAssets);

            // Restore thumbnail asset references.
            for (IMCObject object : objects) {
                // Every object must be a puppet here, because the cast has no type check; any
                // other object throws ClassCastException.
                IPuppet puppet = (IPuppet) object;
                MCAsset thumbnail = findAsset(puppet.getThumbnailAsset().getCanonicalUniqueID());
                puppet.setThumbnailAsset(thumbnail);
            }

            for (IMCObject object : objects) {
                if (object instanceof  IAudioPuppet) {
                    IAudioPuppet puppet = (IAudioPuppet) object;
                    audioPuppets.add(puppet);

                    // The project's asset replaces the one set by the previous loop only when the
                    // project knows the id; otherwise the earlier reference stays.
                    MCAsset thumbnailAsset = project.getAssetById(puppet.getThumbnailAsset().getCanonicalUniqueID());
                    if (thumbnailAsset != null) {
                        puppet.setThumbnailAsset(thumbnailAsset);
                    }

                    if( isCurrentSlide ) {
                        puppet.addRecordingListener((IOnSoundRecordingListener) targetSlide.getRecordingService().getAnimationDeviceManager());
                    }

                    targetSlide.addMCAudioPuppet(puppet);
                }
            }

            // A time of -1 means the payload had no "d" entry. The duration is also left alone
            // while the slide is recording.
            if (payload.time > -1 && !targetSlide.getRecordingService().isRecording()) {
                SlideUtility.setSlideDuration(targetSlide, payload.time);
            }

         return true;

    }



    @Override
    public final Operation.Payload parsePayload(Value value) {
        // time starts at -1, so a missing or empty map reads as no duration. This matches getMap,
        // which leaves out "d" for negative times.
        final AddMemberOperation.Payload payload = new AddMemberOperation.Payload(0);
        payload.time = -1;

        if (Payload.isNonEmptyMap(value)) {
           Map<Value, Value> map = value.asMapValue().map();
            final Value m = MapValueLookup.WorkspaceManager.lookup("m", map);
            payload.memberId = m != null ? m.asStringValue().toString() : null;
            final Value dur = MapValueLookup.WorkspaceManager.lookup("d", map);
            // The cast expects "d" to hold an integer value.
            payload.time = dur != null ? ((ImmutableLongValueImpl) dur).toLong() : -1;
        }

        return payload;
    }

    @Override
    public boolean doPrepare() {
        ISlide slide = null;
        IMCObject targetObject = getTargetObject();
        // With no target the id is null and no slide matches, so preparation fails.
        String slideSoundtrackId = targetObject != null ? getTargetObject().getCanonicalUniqueID() : null;

        ArrayList slides = this.project.getSlides();
        for (int i = 0; i < slides.size(); i++) {
            InfoSlide iterSlide = (InfoSlide) slides.get(i);
            // The first slide whose soundtrack id equals the target's id is used, and the search
            // stops there.
            if (iterSlide.slide.getSoundtrack().getCanonicalUniqueID().equals(slideSoundtrackId)) {
                slide = iterSlide.slide;
                break;
            }
        }

        this.targetSlide = slide;
        this.isCurrentSlide = (this.targetSlide == this.project.getCurrentSlide());

        boolean isPrepared = false;

        if (isSubOperation() && this.targetSlide != null) {
            // For a sub-operation, undo is set up here from the slide time before execution, when
            // a target slide was found.
            undoAction = new UndoAddMemberOperation(this.targetSlide, new MCTime(this.targetSlide.getTime()));
        }

        // Preparation succeeds only when a slide was found. doExecute relies on this, because it
        // uses targetSlide without a null check.
        if (this.targetSlide != null) {
            isPrepared = true;
        }

        return isPrepared;
    }

    @Override
    public final List getLockTypes()
    {
        List lockTypes = new ArrayList();
        // Holds only the MemberManagement lock.
        lockTypes.add(LockChangePropertyType.MemberManagement);

        return lockTypes;
    }
    public static class Payload extends Operation.Payload {

        public String memberId;
        public long time;

        @Override
        public final Map getMap(boolean runtime) {
            final HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("m", this.memberId);
            // Negative times are left out, so parsePayload restores -1 on the way back.
            if (this.time > -1) {
                map.put("d", this.time);
            }
            return map;
        }

        public Payload() {}

        public Payload(int i) {
            super(0);
        }

    }


}
