package i6;

/**
 * Holds the timeline and its playback controls. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface TimelineHost
{
    void collapseTimeline();

    void refreshTimelineDuration();

    void togglePlayback();
}
