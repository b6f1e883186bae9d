package webtrack;

import com.evnenor.core.recording.mcie2.trackmanagers.MCWebPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

import kotlin.jvm.functions.Function0;

/**
 * Reads one track of a web puppet's track manager: index 0 the title (navigation) track, 1 the url
 * track, 2 the page index track.
 */
public final class TrackValueProvider implements Function0<MCITrack> {
    private final MCWebPuppetTrackManager manager;
    private final int index;

    public TrackValueProvider(MCWebPuppetTrackManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public MCITrack invoke() {
        switch (index) {
            case 0:
                return manager.getNavigationTrack();
            case 1:
                return manager.getUrlTrack();
            case 2:
                return manager.getWebTrack();
            default:
                throw new IllegalStateException("no track for index " + index);
        }
    }
}
