package j8;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

/**
 * The older editor's timeline state: the cache of timeline frames, dropped when the project, the
 * slide or the user changes, and the cut of the timeline before compression, whose end is posted
 * on cutFinished as a CutResult.
 */
public class TimelineViewModel extends ViewModel {
    public final FrameCache frameCache = new FrameCache();
    public final MutableLiveData<Object> cutFinished = new MutableLiveData<>();

    /**
     * The whole timeline is compressed: nothing is left out, so the cut finishes at once.
     */
    public void cutWholeTimeline() {
        cutFinished.setValue(new CutResult(false));
    }

    /**
     * Cuts the timeline to a range of the given width in frames; an empty range cancels.
     */
    public void cutRange(int width) {
        cutFinished.setValue(new CutResult(width <= 0));
    }

    /**
     * Readies the timeline: its cached frames are dropped, then the preparation finishes.
     */
    public void prepare() {
        frameCache.invalidate();
        cutFinished.setValue(new CutResult(false));
    }

    /**
     * Timeline frames drawn so far, by frame time.
     */
    public static final class FrameCache {
        private final HashMap<Long, Bitmap> frames = new HashMap<>();

        public void invalidate() {
            frames.clear();
        }
    }
}
