package trackmodifiers;

import com.evnenor.core.recording.mcie2.trackmanagers.MCVideoPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

import kotlin.jvm.functions.Function0;

/**
 * Reads one track of a video puppet's track manager: index 0 the active multimedia track, index 1
 * the active volume track.
 */
public final class RunnableCommandWrapper implements Function0<MCITrack> {
    private final MCVideoPuppetTrackManager manager;
    private final int index;

    public RunnableCommandWrapper(MCVideoPuppetTrackManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public MCITrack invoke() {
        switch (index) {
            case 0:
                return manager.getActiveMultimediaTrack();
            case 1:
                return manager.getActiveVolumeTrack();
            default:
                throw new IllegalStateException("no track for index " + index);
        }
    }
}
