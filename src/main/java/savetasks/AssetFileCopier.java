package savetasks;

import com.evnenor.utility.FileUtility;

import java.io.File;
import java.util.function.BiConsumer;

/**
 * Copies each cached asset file into a saved project's folder, under its path relative to that
 * folder (the asset type directory and the file name).
 */
public final class AssetFileCopier implements BiConsumer<String, File>
{
    private final File projectFolder;

    public AssetFileCopier(File projectFolder)
    {
        this.projectFolder = projectFolder;
    }

    @Override
    public void accept(String relativePath, File cachedFile)
    {
        FileUtility.copyFileWithRetry(cachedFile, new File(projectFolder, relativePath));
    }
}
