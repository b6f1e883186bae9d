/*
 * Orders file entries so that those for which isInStoreFolder is true come before the others, then
 * sorts within each group by name, ignoring case.
 */
package com.evnenor.cloudservices.dirLoaders.fileMetadata;

import com.weltaren.homescreen.recoverproject.ProjectRecoveryUtilityKt;

import java.util.Comparator;

public class FoldersSortComparator implements Comparator<FileObject> {

    public FoldersSortComparator()
    {

    }

    @Override
    public int compare(FileObject f1, FileObject f2) {
        // When both are store-folder entries (or neither is), they are ordered by name.
        if(ProjectRecoveryUtilityKt.isInStoreFolder(f1) && !ProjectRecoveryUtilityKt.isInStoreFolder(f2))
        {
            return -1;
        }
        if(ProjectRecoveryUtilityKt.isInStoreFolder(f2) && !ProjectRecoveryUtilityKt.isInStoreFolder(f1))
        {
            return 1;
        }
        // Case is ignored, so "apple" and "Apple" compare equal; both names must be non-null.
        return f1.getName().compareToIgnoreCase(f2.getName());
    }

}
