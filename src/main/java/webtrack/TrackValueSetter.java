package webtrack;

import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.utility.LambdaP;

/**
 * Replaces one track of a web puppet's track manager: index 0 the title (navigation) track, 1 the
 * url track, 2 the page index track. The counterpart of TrackValueProvider.
 */
public final class TrackValueSetter implements LambdaP<MCITrack> {
    private final MCWebPuppetTrackManager manager;
    private final int index;

    public TrackValueSetter(MCWebPuppetTrackManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void invoke(MCITrack track) {
        switch (index) {
            case 0:
                manager.titleTrack = track;
                break;
            case 1:
                manager.urlTrack = track;
                break;
            case 2:
                manager.setWebTrack(track);
                break;
            default:
                throw new IllegalStateException("no track for index " + index);
        }
    }
}
