/*
 * Callback that receives the dropped files, grouped by type in a FileTypeMapper.
 */
package com.evnenor.draganddrop.callbacks

import com.evnenor.utility.FileTypeMapper

interface IDragAndDropListener {

    fun onFilesDropped(fileList: FileTypeMapper)
}
