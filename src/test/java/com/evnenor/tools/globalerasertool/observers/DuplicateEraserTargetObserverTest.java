package com.evnenor.tools.globalerasertool.observers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnenor.core.puppets.EraserPuppet;
import com.evnenor.core.puppets.EraserTarget;
import com.evnenor.core.puppets.PuppetFactory;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The observer runs its commands by calling undo: running an add command attaches the copied
 * target to the eraser, and running the inverse it returns takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateEraserTargetObserverTest {
    @Test
    public void runningAnAddCommandAttachesTheTarget() {
        EraserPuppet eraser = PuppetFactory.createEraserPuppet(100, 100, false);
        EraserTarget target = new EraserTarget(UUID.randomUUID(), true, UUID.randomUUID(), null);

        DuplicateEraserTargetObserver.IUndoableCommand inverse =
                new DuplicateEraserTargetObserver.AddEraserTargetCommand(eraser, target).undo();
        assertEquals(1, eraser.getEraserTargets().size());
        assertTrue(eraser.containsPuppet(target.getPuppetUniqueID()));

        inverse.undo();
        assertTrue(eraser.getEraserTargets().isEmpty());
    }
}
