package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import java.util.Comparator;

/**
 * Orders folders by case-insensitive name, placing any entry that isInStoreFolder reports true for
 * ahead of the rest.
 */
public class FoldersSortComparator implements Comparator<FileObject> {

    public FoldersSortComparator()
    {

    }

    @Override
    public int compare(FileObject f1, FileObject f2) {
        // The first argument is checked first, so when both are store-folder entries the result is
        // -1 whichever way round they are passed.
        if(ProjectRecoveryUtilityKt.isInStoreFolder(f1))
        {
            return -1;
        }
        if(ProjectRecoveryUtilityKt.isInStoreFolder(f2))
        {
            return 1;
        }
        return f1.getName().compareToIgnoreCase(f2.getName());
    }

}
