package f7;

/**
 * The animation state of a slide's recording service, as the older editor com.evnenor.core.activities
 * .MainActivity reads it (see AnimationStateImpl).
 */
public interface AnimationState {
}
