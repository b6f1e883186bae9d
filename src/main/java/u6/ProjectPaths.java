package u6;

import com.evnenor.projectstorage.ProjectStorageHandler;

import java.io.File;

/**
 * The paths of the project the older editor has open: where it was opened from and where it is saved, and the
 * app's folder of temporary files.
 */
public final class ProjectPaths {
    public static String openPath;
    public static String savePath;

    private ProjectPaths() {
    }

    public static File getTempFile(String fileName) {
        return ProjectStorageHandler.getTemporaryFile(fileName);
    }

    /**
     * A path inside the temporary folder.
     */
    public static boolean isTemporary(String path) {
        String temporaryFolder = ProjectStorageHandler.getTemporaryFile("").getAbsolutePath();
        return path != null && path.startsWith(temporaryFolder);
    }

    public static void setSavePath(File file) {
        savePath = file != null ? file.getAbsolutePath() : null;
    }
}
