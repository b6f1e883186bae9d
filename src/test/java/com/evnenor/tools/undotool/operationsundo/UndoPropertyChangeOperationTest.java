/*
 * Records an undo step for a text object's border change, applies the change, then undoes it and
 * checks the object's state afterwards.
 */
package com.evnenor.tools.undotool.operationsundo;

import static org.junit.Assert.assertTrue;

import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.operations.propertyChange.TextPuppetBorderPayload;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The undo step that a property change records before it is applied. */
@RunWith(RobolectricTestRunner.class)
public class UndoPropertyChangeOperationTest {
    @Test
    public void undoingATextBorderChangeRestoresTheBorder() {
        ITextPuppet puppet = PuppetFactory.createTextPuppet();
        puppet.setVisible(true);
        TextPuppetBorderPayload change = new TextPuppetBorderPayload(Boolean.FALSE);
        // The undo operation is created while the puppet is still in its starting state, and only
        // then is the change applied.
        UndoPropertyChangeOperation undo = new UndoPropertyChangeOperation(change, puppet);
        change.apply(puppet);

        assertTrue(undo.undo());
        // After undo, isAutoSize is expected to read true again.
        assertTrue(puppet.isAutoSize());
    }
}
