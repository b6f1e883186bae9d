/*
 * Describes one editor object by its id, an optional group id and a type name that stays private.
 * Callers can classify the object only through the is-checks, each an exact, case-sensitive
 * comparison against a fixed name.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

/**
 * type is private, but as a constructor property of a data class it still takes part in equals,
 * hashCode, copy and toString. A type matching none of the constants makes every check return
 * false.
 */
data class ObjectMetadata(val uniqueId: String, private val type: String, val groupId: String?) {
    fun isAudio() = type == AUDIO_OBJECT_TYPE
    fun isBrowser() = type == BROWSER_OBJECT_TYPE
    fun isDocument() = type == DOCUMENT_OBJECT_TYPE
    fun isDrawing() = type == DRAWING_OBJECT_TYPE
    fun isEquation() = type == EQUATION_OBJECT_TYPE
    fun isGroup() = type == GROUP_OBJECT_TYPE
    fun isImage() = type == IMAGE_OBJECT_TYPE
    fun isModel3D() = type == MODEL3D_OBJECT_TYPE
    fun isPlaceholder() = type == PLACEHOLDER_OBJECT_TYPE
    fun isShape() = type == SHAPE_OBJECT_TYPE
    fun isText() = type == TEXT_OBJECT_TYPE
    fun isVideo() = type == VIDEO_OBJECT_TYPE

    companion object {
        private const val AUDIO_OBJECT_TYPE = "MCAudioGraphicPuppet"
        private const val BROWSER_OBJECT_TYPE = "MCWebPuppet"
        private const val DOCUMENT_OBJECT_TYPE = "MCDocumentPuppet"
        private const val DRAWING_OBJECT_TYPE = "MCDrawingPuppet"
        private const val EQUATION_OBJECT_TYPE = "MCEquationPuppet"
        private const val GROUP_OBJECT_TYPE = "MCGraphicPuppetFamily"
        private const val IMAGE_OBJECT_TYPE = "MCImagePuppet"
        private const val MODEL3D_OBJECT_TYPE = "MCModel3DPuppet"
        private const val PLACEHOLDER_OBJECT_TYPE = "MCGraphicPuppet"
        private const val SHAPE_OBJECT_TYPE = "MCShapePuppet"
        private const val TEXT_OBJECT_TYPE = "MCTextPuppet"
        private const val VIDEO_OBJECT_TYPE = "MCVideoPuppet"
    }
}
