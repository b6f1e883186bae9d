package j8;


/**
 * The end of cutting the timeline for compression: cancelled when the cut did not finish.
 */
public class CutResult {
    public final boolean cancelled;

    public CutResult(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
