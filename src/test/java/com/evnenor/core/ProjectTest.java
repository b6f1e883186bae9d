/*
 * Checks that pointing a new landscape project at an existing folder by its absolute path does not
 * delete that folder.
 */
package com.evnenor.core;

import static org.junit.Assert.assertTrue;

import com.evnenor.core.types.ProjectOrientationType;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectTest {
    /**
     * TemporaryFolder makes a fresh directory for each test and removes it afterwards, so the
     * folder exists before setFolderName runs.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingFolderNameKeepsTheFolder() throws Exception {
        File dir = folder.newFolder("Lesson");
        // The full absolute path is passed, not just the folder's name.
        new Project(ProjectOrientationType.ProjectOrientationLandscape).setFolderName(dir.getAbsolutePath());
        assertTrue(dir.exists());
    }
}
