package timeline;

import com.evnenor.core.recording.mcie2.tracktypes.MCTime;

/**
 * Told when the slides of the timeline change: where the change happened, the slide now at the centre, the time
 * at that slide and the number of slides.
 */
public interface SlidesListener {
    void onSlidesChanged(int where, int centerIndex, MCTime mcTime, int slidesCount);
}
