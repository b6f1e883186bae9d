package com.evnenor.gui.adapters.localprojects;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents navigation way to/through folder hierarchy.
 * For a particular folder holds folder itself and each folder of its hierarchy chain until root folder.
 * For example:
 *                      root
 *                 /           \
 *       Folder1                    Folder2
 *         /     \                     /     \
 *  Folder3      Folder4        Folder5       Folder6
 *  Navigation stack from leaf folders (top item first):
 *  Folder3      Folder4        Folder5       Folder6
 *  Folder1      Folder1        Folder2       Folder2
 *  root         root           root          root
 */
public class FolderNavigationStack
{
    // first item index of this stack is current top item, last one is root project folder
    private final List<FolderObject> mStack = new ArrayList<>();
    /**
     * Kept apart from the stack so reset and pop can recognise the root and never remove it.
     */
    private FolderObject mCurrentProjectFolder;

    public FolderNavigationStack(FolderObject projectRootFolder)
    {
        // stack holds root project folder as first item
        mCurrentProjectFolder = projectRootFolder;
        push(projectRootFolder);
    }

    public void reset()
    {
        mStack.clear();
        push(mCurrentProjectFolder);
    }

    public FolderObject getCurrentFolder()
    {
        // Never empty: the root is pushed on construction and on reset, and pop keeps it, so index
        // 0 always exists.
        return mStack.get(0);
    }

    public FolderObject getPreviousFolder()
    {
        // A size of 1 means only the root is present, so there is no folder above it to go back
        // to.
        if (mStack.size() == 1)
        {
            return null;
        } else
        {
            return mStack.get(1);
        }
    }

    /**
     * Pops current folder
     *
     * @return current folder as FolderObject
     */
    public FolderObject pop()
    {
        // Popping at the root returns the root and leaves the stack unchanged, so repeated pops
        // stop there.
        final FolderObject current = mStack.get(0);
        // root folder is always on the last index so never remove it manually
        if (current != mCurrentProjectFolder)
        {
            // Removes the first equal element, which is index 0 here since current was read from
            // there.
            mStack.remove(current);
        }
        return current;
    }

    private void push(FolderObject currentFolder)
    {
        mStack.add(0, currentFolder);
    }

    /**
     * Pushes only unique folders to stack
     */
    public void pushUnique(FolderObject currentFolder)
    {
        // root project folder is never removed from the stack
        if (currentFolder.equals(mCurrentProjectFolder))
        {
            reset();
            return;
        }
        if (!currentFolder.equals(mCurrentProjectFolder) && mStack.contains(currentFolder))
        {
            // remove it from stack (it's already present) and it will be pushed up
            mStack.remove(currentFolder);
        }
        // A folder already on the stack is moved to the top rather than duplicated; e.g. stack
        // [F3, F1, root] after pushUnique(F1) becomes [F1, F3, root]. Pushing the root itself
        // resets the stack to hold only the root.
        push(currentFolder);
    }

    @Override
    public String toString()
    {
        String result = "";
        for (FolderObject folderObject : mStack)
        {
            result += folderObject.toString() + "\n";
        }
        return result;
    }
}
