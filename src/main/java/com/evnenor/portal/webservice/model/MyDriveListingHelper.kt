/*
 * Splits a mixed list of drive items into separate folder and presentation lists, each keeping
 * input order; items of any other type are dropped.
 */
package com.evnenor.portal.webservice.model

fun List<IDriveContentItem>.toFoldersAndPresentationsObject(): FoldersAndPresentationsObject {
    val listOfFolders = filterIsInstance<DriveFolderObject>().toMutableList()
    val listOfPresentation = filterIsInstance<PresentationObject>().toMutableList()
    return FoldersAndPresentationsObject(listOfFolders, listOfPresentation)
}
