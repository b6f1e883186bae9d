/*
 * Owns an optional zip writer and closes it, if present, when the packer is closed.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

import com.evnenor.utility.zip.IZipWriter

class ProjectZipPacker : IProjectZipPacker {
    override fun close() {
        zipWriter?.close()
    }

    private var zipWriter: IZipWriter? = null
}
