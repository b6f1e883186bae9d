/*
 * Checks that cancelling a transform gesture runs the undo action stored before it began.
 * Reflective proxies answer only by return type, so the operation's puppet, slide and track
 * manager stay inert. The test then watches a flag that the undo lambda sets.
 */
package com.evnenor.operations;

import static org.junit.Assert.assertTrue;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITransformFromTouchDownToUpRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancelling a transform gesture puts the puppet back as it was before the gesture. */
@RunWith(RobolectricTestRunner.class)
public class TransformGraphicPuppetOperationTest {
    private static Object stub(Class<?>[] types, Object answer) {
        return Proxy.newProxyInstance(TransformGraphicPuppetOperationTest.class.getClassLoader(), types,
                (proxy, method, args) -> {
                    Class<?> r = method.getReturnType();
                    // Boolean methods answer false. Any reference return type gets the given
                    // answer when the answer is an instance of it, and null otherwise.
                    if (r == boolean.class) return false;
                    if (r.isPrimitive() && r != void.class) return r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : 0;
                    return r.isInstance(answer) ? answer : null;
                });
    }

    @Test
    public void cancelAppliesTheUndoTakenBeforeTheGesture() {
        // The track manager implements both interfaces, so a cast to either succeeds. Any method
        // returning a type that MCTrack satisfies receives the shared MCTrack.
        Object trackManager = stub(new Class<?>[] {IMCGraphicTrackManager.class, ITransformFromTouchDownToUpRecording.class}, new MCTrack());
        TransformGraphicPuppetOperation op = new TransformGraphicPuppetOperation(null, true);
        // The puppet hands out the track manager wherever its method's return type is implemented
        // by that proxy.
        op.puppet = (IGraphicPuppet) stub(new Class<?>[] {IGraphicPuppet.class}, trackManager);
        op.slide = (ISlide) stub(new Class<?>[] {ISlide.class}, null);
        boolean[] restored = {false};
        // The flag is the only trace of the undo action running; doCancel has to both return true
        // and set it.
        op.undoAction = () -> restored[0] = true;

        assertTrue(op.doCancel());
        assertTrue(restored[0]);
    }
}
