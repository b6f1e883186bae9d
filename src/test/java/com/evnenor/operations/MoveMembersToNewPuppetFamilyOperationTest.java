/*
 * Checks that the wrapper for moving members into a new family accepts an empty member list.
 */
package com.evnenor.operations;

import static org.junit.Assert.assertTrue;

import com.evnenor.core.types.LockData;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.tools.operationwrappers.MoveMembersToNewPuppetFamilyOperationWrapper;
import java.util.ArrayList;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Moving members of a family into a new family. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoveMembersToNewPuppetFamilyOperationTest {

    @Test
    public void movingNoMembersDoesNotCrash() {
        MCGraphicPuppetFamily family = new MCGraphicPuppetFamily(UUID.randomUUID(), new LockData());
        // The first argument is null and the member list is an empty raw ArrayList, yet canApply
        // must still answer true instead of failing.
        assertTrue(new MoveMembersToNewPuppetFamilyOperationWrapper(null, family, new ArrayList()).canApply());
    }
}
