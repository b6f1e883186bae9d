/*
 * Holds an empty folder-copier interface, two nested implementers of it and a constant of 8, with
 * no behaviour of its own.
 */
package com.weltaren.homescreen.projectoperations

class ProjectFolderCopier: ICopier {
    class ItemFolderCopier: IFolderCopier

    class FileFolderCopier: IFolderCopier

    interface IFolderCopier {

    }

    companion object {
        const val LIMIT = 8
    }
}
