/*
 * Pairs a file with a UUID; fileExists is checked once, at construction, and never refreshed.
 */
package com.evnenor.gui.puppets.assets

import java.io.File
import java.util.UUID

class AssetSource(val file: File, val id: UUID) {
   val fileExists = file.exists()
}
