/*
 * Pending import: the classified files plus whether a dialog comes before importing.
 */
package com.weltaren.animationscreen.deeplinksanddraganddrop.types

import com.evnenor.utility.FileTypeMapper

data class DeepLinkAndDragAndDropFilesToImport(val mapper: FileTypeMapper, val showDialog: Boolean)
