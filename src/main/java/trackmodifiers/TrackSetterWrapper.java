package trackmodifiers;

import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.utility.LambdaP;

/**
 * Replaces one track of a video puppet's track manager: index 0 the multimedia track, index 1 the
 * volume track. The counterpart of RunnableCommandWrapper.
 */
public final class TrackSetterWrapper implements LambdaP<MCITrack> {
    private final MCVideoPuppetTrackManager manager;
    private final int index;

    public TrackSetterWrapper(MCVideoPuppetTrackManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void invoke(MCITrack track) {
        switch (index) {
            case 0:
                manager.setRootTrack(track);
                break;
            case 1:
                manager.volumeTrack = track;
                break;
            default:
                throw new IllegalStateException("no track for index " + index);
        }
    }
}
