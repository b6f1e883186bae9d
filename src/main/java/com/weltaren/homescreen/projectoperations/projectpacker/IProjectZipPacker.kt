/*
 * Declares a packer interface whose only member is close, inherited from Closeable, plus an empty
 * companion.
 */
package com.weltaren.homescreen.projectoperations.projectpacker

import java.io.Closeable

interface IProjectZipPacker : Closeable {
    companion object
}
