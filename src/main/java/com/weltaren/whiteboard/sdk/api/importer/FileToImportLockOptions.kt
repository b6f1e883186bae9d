package com.weltaren.whiteboard.sdk.api.importer

/**
 * Lock flags for an imported file. Each is independent; the class does not enforce that
 * transformationLocked implies the translation, rotation and scale flags.
 */
data class FileToImportLockOptions(

    /**
     * If the transform should be locked
     */
    val transformationLocked: Boolean,
    /**
     * If the X translation should be locked
     */
    val xTranslationLocked: Boolean,
    /**
     * If the Y translation should be locked
     */
    val yTranslationLocked: Boolean,
    /**
     * If the rotation should be locked
     */
    val rotationLocked: Boolean,
    /**
     * If the scale should be locked
     */
    val scaleLocked: Boolean,
    /**
     * If the rotation snapping should be enabled
     */
    val rotationSnappingEnabled: Boolean
)
