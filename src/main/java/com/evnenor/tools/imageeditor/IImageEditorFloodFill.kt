/*
 * Declares an empty interface that the flood-fill class implements.
 */
package com.evnenor.tools.imageeditor

interface IImageEditorFloodFill {
}
