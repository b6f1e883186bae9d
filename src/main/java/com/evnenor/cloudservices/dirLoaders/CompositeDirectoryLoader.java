/*
 * Routes directory operations to one of several IDirectoryLoader instances keyed by SourceType.
 * The primary loader always counts as enabled, while added loaders start disabled until
 * setSourceEnabled turns them on. Folder loads and searches go through switchTo, which cancels the
 * current loader's work and makes the folder's source current. refresh, getCurrentFolder and
 * getSortingTypes then act on that current loader. Folder creation and removal always work on the
 * primary loader's root, and loading from a source that is neither primary nor enabled throws.
 */
package com.evnenor.cloudservices.dirLoaders;

import com.evnenor.cloudservices.SourceType;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.io.File;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.StateMessageThrower;

public class CompositeDirectoryLoader implements IDirectoryLoader
{
    /**
     * The EnumMap holds one entry per SourceType, so adding a second loader of the same type
     * replaces the first and resets its enabled flag to false.
     */
    public final Map<SourceType, AdditionalLoader> additionalLoaders = new EnumMap<>(SourceType.class);
    public final IDirectoryLoader primaryLoader;
    /**
     * Starts as the primary's type and changes only in switchTo; if that source is disabled
     * afterwards, getLoader returns null for it.
     */
    public SourceType currentSourceType;

    public void setSourceEnabled(final SourceType type, final boolean enabled)
    {
        // Only writes when the state changes, and only for a type that was added; a type that
        // was never added has no map entry and is left alone.
        final AdditionalLoader additional = additionalLoaders.get(type);
        if (additional != null && (isSourceEnabled(type) ^ enabled))
        {
            // Disabling the current source does not cancel its loading or change
            // currentSourceType.
            additional.enabled = enabled;
        }
    }

    @Override
    public SourceType getSourceType()
    {
        // Throws unconditionally; the constructor reads the type from the primary loader instead.
        throw new IllegalStateException("CompositeDirectoryLoader cannot be asked about its SourceType!");
    }

    public CompositeDirectoryLoader(final IDirectoryLoader primaryLoader)
    {
        // The primary loader must be non-null; its type becomes the initial current source.
        this.currentSourceType = primaryLoader.getSourceType();
        this.primaryLoader = primaryLoader;
    }

    public void addLoader(final IDirectoryLoader additionalLoader)
    {
        // The type is read once, at add time. The new entry starts disabled, so getLoader ignores
        // it until setSourceEnabled(type, true) is called.
        additionalLoaders.put(additionalLoader.getSourceType(), new AdditionalLoader(additionalLoader));
    }

    public IDirectoryLoader getLoader(final SourceType source)
    {
        // The primary type is checked first, so it takes precedence over any added loader
        // registered under the same type.
        if (source == primaryLoader.getSourceType())
        {
            return primaryLoader;
        }
        else if (isSourceEnabled(source))
        {
            return additionalLoaders.get(source).loader;
        }
        else
        {
            // A disabled or unknown source gives null, which refreshSource and cancelLoading check
            // for.
            return null;
        }
    }

    public FolderObject getRoot(final SourceType source)
    {
        if (isSourceEnabled(source))
        {
            return getLoader(source).getRootFolder();
        }
        else
        {
            // Reports through StateMessageThrower; if that call returns, null is returned.
            StateMessageThrower.throwStateMessage("Can't return root of the disabled source!");
            return null;
        }
    }

    @Override
    public FolderObject getRootFolder()
    {
        return primaryLoader.getRootFolder();
    }

    public boolean isSourceEnabled(final SourceType source)
    {
        if (source == primaryLoader.getSourceType())
        {
            return true;
        }
        // An added type that was never registered has no entry, so it reports false instead of
        // dereferencing a missing value.
        if (additionalLoaders.containsKey(source))
        {
            return additionalLoaders.get(source).enabled;
        }
        return false;
    }

    public final IDirectoryLoader switchTo(final FolderObject folder)
    {
        final SourceType source = folder.getSourceType();
        // Precondition: the folder's source must be primary or enabled, otherwise an
        // IllegalArgumentException is thrown below.
        if (isSourceEnabled(source))
        {
            // Runs while currentSourceType still names the old source, so it is the previous
            // loader's work that is cancelled. Swapping this with the next line would cancel the
            // new loader instead.
            cancelLoading();
            currentSourceType = source;
            return getLoader(source);
        }
        else
        {
            throw new IllegalArgumentException(folder + " can't be load as there is no loader enabled for it!");
        }
    }

    @Override
    public void searchFolderWithListener(final FolderObject folder, final String query, final FolderLoadListener listener)
    {
        final IDirectoryLoader toSearchIn = switchTo(folder);
        if (toSearchIn != null)
        {
            toSearchIn.searchFolderWithListener(folder, query, listener);
        }
    }

    @Override
    public void loadFolderWithListener(final FolderObject folder, final FolderLoadListener listener)
    {
        final IDirectoryLoader toOpenIn = switchTo(folder);
        if (toOpenIn != null)
        {
            toOpenIn.loadFolderWithListener(folder, listener);
        }
    }

    @Override
    public void downloadFileWithListener(final FileObject file, final FileLoadListener listener)
    {
        final SourceType source = file.getSourceType();
        if (isSourceEnabled(source))
        {
            getLoader(source).downloadFileWithListener(file, listener);
        }
        else
        {
            throw new IllegalArgumentException(file + " can't be opened as there is no loader enabled for it!");
        }
    }

    @Override
    public void refresh()
    {
        // Only the current source is refreshed; other sources are left as they are.
        getLoader(currentSourceType).refresh();
    }

    public void refreshSource(final SourceType source)
    {
        final IDirectoryLoader loader = getLoader(source);
        if (loader != null)
            loader.cancelLoading();
    }

    @Override
    public void cancelLoading()
    {
        final IDirectoryLoader loader = getLoader(currentSourceType);
        if (loader != null)
        {
            loader.cancelLoading();
        }
    }

    public void createFolder(final String folderName)
    {
        // Works on the primary root regardless of which source is current.
        primaryLoader.getRootFolder().createFolder(folderName);
    }

    /**
     * Removes the root's sub folder of that name from disk and from the listing; a folder that
     * still holds something can't be deleted and stays.
     */
    public void removeFolder(final String folderName)
    {
        final FolderObject root = primaryLoader.getRootFolder();
        final File folderFile = new File(root.getPath(), folderName);
        if (folderFile.isDirectory() && folderFile.delete())
        {
            final Iterator<FolderObject> folders = root.getFolders().iterator();
            while (folders.hasNext())
            {
                // Both paths go through File, which normalizes separators before the comparison.
                // Removing through the iterator lets entries be dropped during the loop without a
                // ConcurrentModificationException.
                if (folderFile.getPath().equals(new File(folders.next().getPath()).getPath()))
                {
                    folders.remove();
                }
            }
        }
    }

    @Override
    public void release()
    {
        if (additionalLoaders != null)
        {
            // Every map entry is visited, so disabled loaders are released too; the primary loader
            // is not released by this method.
            for (Map.Entry<SourceType, AdditionalLoader> additionalLoaderSet : additionalLoaders.entrySet())
            {
                IDirectoryLoader additionalLoader = additionalLoaderSet.getValue().loader;
                if (additionalLoader != null)
                {
                    additionalLoader.release();
                }
            }
        }
    }

    @Override
    public FolderObject getCurrentFolder()
    {
        return getLoader(currentSourceType).getCurrentFolder();
    }

    @Override
    public Collection<ISortingType> getSortingTypes()
    {
        return getLoader(currentSourceType).getSortingTypes();
    }

    /**
     * Pairs an added loader with its enabled flag, which starts false.
     */
    public class AdditionalLoader
    {
        public final IDirectoryLoader loader;
        public boolean enabled = false;

        public AdditionalLoader(final IDirectoryLoader loader)
        {
            super();
            this.loader = loader;
        }
    }
}
