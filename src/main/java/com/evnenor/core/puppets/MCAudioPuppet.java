/*
 * Holds an audio clip as a puppet: an audio asset supplies the file path, a SoundManager built
 * around the puppet owns the player, and volume and looping are stored and pushed to that player
 * when one exists. Recording state and a single recording listener are kept here, and finished
 * recordings are forwarded to that listener. getMap saves the asset id, playback state, time,
 * volume and the recorded tracks, and getDuration reads the first subtrack of the current track.
 */
package com.evnenor.core.puppets;

import com.evnenor.core.MCObject;
import com.evnenor.core.assets.AssetModifier;
import com.evnenor.core.assets.MCAudioAsset;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.events.IOnSoundRecordingListener;
import com.evnenor.core.recording.events.SoundManager;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState;
import com.evnenor.gui.puppets.assets.AssetSource;
import com.evnenor.gui.puppets.assets.AssetSourceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MCAudioPuppet extends MCPuppet<IAudioPuppetTrackManager> implements IAudioPuppet, IOnSoundRecordingListener {
    public float currentTime;
    public IOnSoundRecordingListener recordingListener;
    public boolean recording;

    public MCAudioPuppet() {
        // Starts paused at time zero and full volume with a fresh audio asset; the sound manager
        // is made last, after the other fields are set.
        state = MultimediaState.MultimediaStatePause;
        currentTime = 0;
        volume = 1.0f;
        soundManager = null;
        recordingListener = null;
        recording = false;
        imageAsset = new MCAudioAsset();
        setType("MCAudioPuppet");
        soundManager = new SoundManager(this);
    }

    @Override
    public final boolean isRecording() {
        return recording;
    }

    @Override
    public final long getDuration() {
        // Needs a track manager; the result is the range offset of the current track's first
        // subtrack, or 0 when it has none.
        MCITrack currentTrack = ((IAudioPuppetTrackManager) trackManager).getCurrentTrack();
        return (currentTrack.getSubtracksCount() > 0) ? currentTrack.getSubtrack(0).getRange().getOffset() : 0L;
    }

    @Override
    public final List getChildren() {
        // A new one-element list on each call, holding an asset modifier built from this puppet's
        // callback and asset setter.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AssetModifier(new CallbackWrapper(this, 0), new PuppetAssetSetter(this, 0)));
        return arrayList;
    }

    @Override
    public final void addRecordingListener(IOnSoundRecordingListener recordingListener2) {
        // Replaces any earlier listener: only one is kept.
        this.recordingListener = recordingListener2;
    }

    @Override
    public final void onRecordingFinished(IAudioPuppet iaudiopuppet) {
        IOnSoundRecordingListener onSoundRecordingListener = this.recordingListener;
        // With no listener set, the finished recording is dropped without notice.
        if (onSoundRecordingListener != null) {
            onSoundRecordingListener.onRecordingFinished(iaudiopuppet);
        }
    }

    public SoundManager soundManager;

    @Override
    public final SoundManager getSoundManager() {
        return soundManager;
    }

    @Override
    public final void setRecording(boolean isRecording) {
        recording = isRecording;
    }

    @Override
    public final void setCurrentTime(float f) {
        currentTime = f;
    }

    public MultimediaState state;
    public float volume;
    public boolean looping;

    /**
     * Stored, and passed on to the sound manager's player when one is playing.
     */
    @Override
    public final void setVolume(float volume) {
        this.volume = volume;
        if (soundManager != null && soundManager.player != null) {
            soundManager.player.setVolume(volume, volume);
        }
    }

    /**
     * Stored, and passed on to the sound manager's player when one is playing.
     */
    @Override
    public final void setLooping(boolean looping) {
        this.looping = looping;
        if (soundManager != null && soundManager.player != null) {
            soundManager.player.setLooping(looping);
        }
    }

    @Override
    public final String getAudioPath() {
        AssetSource createAssetSource;
        // Null when there is no asset or no asset source can be made for it.
        if (!(imageAsset == null || (createAssetSource = new AssetSourceFactory().createAssetSource(imageAsset)) == null)) {
            return createAssetSource.getFile().getAbsolutePath();
        }
        return null;
    }

    @Override
    public final Map getMap(boolean isPacking) {
        // Requires the base map to be a HashMap; an empty one is returned unchanged.
        HashMap hashMap = (HashMap) super.getMap(isPacking);
        if (hashMap.isEmpty()) {
            return hashMap;
        }
        MCObject mCAsset = imageAsset;
        if (mCAsset != null) {
            hashMap.put("AudioAsset", mCAsset.getCanonicalUniqueID());
        }
        // Needs state to be set, which the no-argument constructor does by choosing paused.
        hashMap.put("AudioState", state.getValue());
        hashMap.put("CurrentTime", currentTime);
        hashMap.put("Volume", volume);
        MCTrackManager mCTrackManager = trackManager;
        // Without a track manager the map gets no Recording entry.
        if (mCTrackManager != null) {
            ArrayList frameList = ((IAudioPuppetTrackManager) mCTrackManager).getFrameList();
            ArrayList arrayList = new ArrayList();
            Iterator it = frameList.iterator();
            while (it.hasNext()) {
                // Each recording in the frame list is saved by its own getMap with the same
                // packing flag.
                arrayList.add(((MCRecording) it.next()).getMap(isPacking));
            }
            HashMap recordingMap = new HashMap();
            recordingMap.put("Tracks", arrayList);
            // IsFull appears only when packing, and then it is always true.
            if (isPacking) {
                recordingMap.put("IsFull", Boolean.valueOf(isPacking));
            }
            hashMap.put("Recording", recordingMap);
        }
        return hashMap;
    }

    /**
     * Sets none of this class's fields, leaving state, soundManager and recordingListener null and
     * volume 0, and assigns no audio asset here.
     */
    public MCAudioPuppet(int i) {}
}
