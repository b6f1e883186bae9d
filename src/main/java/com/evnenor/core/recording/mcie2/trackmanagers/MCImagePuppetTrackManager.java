/*
 * Graphic track manager for image puppets that adds its size track to the parent's settings under
 * the scroll-offset name and its index track under the snapshot-index name.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;

import java.util.Map;

public class MCImagePuppetTrackManager extends MCGraphicTrackManager
{
    public MCImagePuppetTrackManager(IGraphicPuppet graphicPuppet)
    {
        super(graphicPuppet);
    }

    @Override
    public final Map getSettings()
    {
        Map<TrackName, MCITrack> map = super.getSettings();

        map.put(TrackName.TrackNameScrollOffset, this.sizeTrack);
        map.put(TrackName.TrackNameSnapshotIndex, this.indexTrack);

        return map;
    }
}
