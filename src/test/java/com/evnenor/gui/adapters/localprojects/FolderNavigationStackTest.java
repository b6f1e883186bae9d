/*
 * Starts a stack at a root folder, pushes a subfolder and then a second FolderObject built from
 * the root's path, and checks that the stack is left with the root alone.
 */
package com.evnenor.gui.adapters.localprojects;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.io.File;
import org.junit.Test;

/** Going back to the project's root folder leaves the root alone on the stack. */
public class FolderNavigationStackTest {
    @Test
    public void pushingTheRootAgainLeavesOnlyTheRoot() {
        FolderObject root = new FolderObject(new File("/projects"));
        FolderNavigationStack stack = new FolderNavigationStack(root);
        stack.pushUnique(new FolderObject(new File("/projects/lessons")));
        // This is a new object with the root's path, yet assertSame below expects the original
        // root instance to stay current, with nothing before it.
        stack.pushUnique(new FolderObject(new File("/projects")));

        assertNull(stack.getPreviousFolder());
        assertSame(root, stack.getCurrentFolder());
    }
}
