/*
 * Wraps a drive folder with the UI state of one row in a folder tree: nesting level plus selected,
 * expanded and visible flags. The id, name and parent id are read straight from the wrapped
 * folder.
 */
package com.evnenor.gui.adapters

import com.evnenor.portal.webservice.model.DriveFolderObject

class FolderHierarchyWrapper {
    val folder : DriveFolderObject
    val folderId : Long
        get() {
            return folder.id
        }

    val folderName : String
        get(){
            return folder.name.orEmpty()
        }

    var level = 0
    val parentFolderId : Long?
        get() {
            return folder.parentId
        }

    var isSelected = false
    var isExpanded = false
    var isVisible = true

    constructor(driveFolderObject: DriveFolderObject) {
        this.folder = driveFolderObject
    }
}
