package f7;

/**
 * The animation state of a slide's recording service: whether a stop of the recording was asked for and is
 * under way. The older editor com.evnenor.core.activities.MainActivity sets it in stopRecordingAt, so that a
 * second stop request returns at once.
 */
public class AnimationStateImpl implements AnimationState {
    public boolean stopping;
}
