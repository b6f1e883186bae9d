package u5;

/**
 * What the older editor com.evnenor.core.activities.MainActivity keeps for the slide it shows (see
 * SlideDelegateImpl).
 */
public interface SlideDelegate {
}
