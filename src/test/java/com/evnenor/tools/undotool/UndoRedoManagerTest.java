/*
 * Fills an undo list with one auto-rotate step and passes it to removeFromFirstInvalid, which
 * works on the list in place.
 */
package com.evnenor.tools.undotool;

import static org.junit.Assert.assertEquals;

import com.evnenor.core.puppets.PuppetFactory;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The editor's undo history when operations are marked unavailable. */
@RunWith(RobolectricTestRunner.class)
public class UndoRedoManagerTest {
    @Test
    public void anAutoRotateStepStaysWhenOperationsAreMarkedUnavailable() {
        ArrayList<Object> undo = new ArrayList<>();
        undo.add(new UndoPuppetAutoRotateAction(PuppetFactory.createTextPuppet()));

        UndoRedoManager.UnavailableOperationsMarkedObserver.removeFromFirstInvalid(undo);

        // A size of 1 shows that the auto-rotate entry was not dropped from the list.
        assertEquals(1, undo.size());
    }
}
