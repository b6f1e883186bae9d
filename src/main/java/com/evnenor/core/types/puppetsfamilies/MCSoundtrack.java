/*
 * Keeps the audio puppets of one slide in a synchronized list and picks the ones to play at a
 * given time. Adding a puppet ties the slide to that puppet's audio track manager.
 * getAudioPuppetsToPlay keeps puppets that are not recording and whose current track has a
 * subtrack for the time. getMap writes the audio puppets, not the inherited graphic puppet list,
 * as Members. The track manager field is only stored and returned, and stays null until
 * setItsTrackManager is called.
 */
package com.evnenor.core.types.puppetsfamilies;

import MapValueLookup.WorkspaceManager;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IAudioPuppetTrackManager;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MCSoundtrack extends MCPuppetFamily
{
    public static final String JSON_KEY_TRACK_VOLUME_TYPE_SIZE = "Volume";
    public static final String JSON_OBJECT_TYPE = "MCSoundtrack";

    private static final String TAG = "MCSoundtrack";

    private List<IAudioPuppet> mAudioPuppetsList;

    private MCTrackManager mTrackManager;

    private final ISlide mSlide;

    public MCSoundtrack(ISlide slide)
    {
        super();

        mAudioPuppetsList = null;
        mTrackManager = null;

        setType(JSON_OBJECT_TYPE);

        mAudioPuppetsList = Collections.synchronizedList(new ArrayList<IAudioPuppet>());
        mSlide = slide;
    }

    public void addMCAudioPuppet(IAudioPuppet audioPuppet)
    {
        // Duplicate puppets are ignored, so attachSlide runs once per distinct puppet, and the
        // puppet's track manager must implement IAudioPuppetTrackManager or the cast throws.
        if (mAudioPuppetsList != null && !mAudioPuppetsList.contains(audioPuppet)) {
            mAudioPuppetsList.add(audioPuppet);
            // Attach this soundtrack's slide to the puppet's audio track manager
            ((IAudioPuppetTrackManager) audioPuppet.getTrackManager()).attachSlide(mSlide);
        }
    }

    public IAudioPuppet getAudioPuppet(int index)
    {
        // Returns null for any index outside 0 to size-1.
        return (mAudioPuppetsList != null && index < mAudioPuppetsList.size() && index >= 0) ? mAudioPuppetsList.get(index) : null;
    }

    public List<IAudioPuppet> getAudioPuppetsToPlay(long time)
    {
        ArrayList<IAudioPuppet> playPuppets = new ArrayList<IAudioPuppet>();
        if (mAudioPuppetsList != null) {
            for (IAudioPuppet puppet : mAudioPuppetsList) {
                // A puppet is skipped while recording, or when findSubtrackForTime returns null
                // for its current track at that time.
                if (puppet.isRecording()
                        || TracksUtility.findSubtrackForTime(((IAudioPuppetTrackManager) puppet.getTrackManager()).getCurrentTrack(), time) == null) {
                    continue;
                }
                playPuppets.add(puppet);
            }
        }

        playPuppets.size();
        mAudioPuppetsList.size();

        return playPuppets;
    }

    public IAudioPuppet getLastAudioPuppet()
    {
        // Returns null for an empty list, so getFromEnd is only reached with at least one puppet.
        return (mAudioPuppetsList != null && mAudioPuppetsList.size() > 0) ? WorkspaceManager.getFromEnd(1, mAudioPuppetsList) : null;
    }

    public List<IAudioPuppet> getMCAudioPuppetList()
    {
        // Returns the live synchronized list itself.
        return mAudioPuppetsList;
    }

    @Override
    public Map<Object, Object> getMap(final boolean serializeAttachments)
    {
        Map<Object, Object> params = super.getMap(serializeAttachments);

        // Volume is always written as 1.
        params.put(JSON_KEY_TRACK_VOLUME_TYPE_SIZE, 1/*size*/);

        ArrayList<Object> subPuppets = new ArrayList<Object>();
        for (IAudioPuppet puppet : mAudioPuppetsList) {
            Map<Object, Object> objMap = puppet.getMap(serializeAttachments);
            subPuppets.add(objMap);
        }
        // Replaces the nested-family Members entry set by the superclass.
        params.put(JSON_KEY_MEMBERS, subPuppets);

        return params;
    }

    public MCTrackManager getTrackManager()
    {
        return mTrackManager;
    }

    public void removeAllAudioPuppets()
    {
        if (mAudioPuppetsList != null) {
            mAudioPuppetsList.clear();
        }
    }

    public void removeAudioPuppet(IAudioPuppet audioPuppet)
    {
        // A null puppet is ignored.
        if (mAudioPuppetsList != null && audioPuppet != null) {
            mAudioPuppetsList.remove(audioPuppet);
        }
    }

    public void setItsTrackManager(MCTrackManager trackManager)
    {
        mTrackManager = trackManager;
    }
}
