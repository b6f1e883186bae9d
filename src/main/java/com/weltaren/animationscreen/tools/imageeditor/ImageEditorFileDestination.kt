package com.weltaren.animationscreen.tools.imageeditor

/**
 * Where the image editor's result goes: inserted as a new object, or into the placeholder being
 * replaced.
 */
enum class ImageEditorFileDestination {
    InsertObject,
    Placeholder
}
