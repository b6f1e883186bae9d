/*
 * Converts API lock options into the binding's lock options by passing six flags positionally to
 * Make, so their order must match Make's parameters.
 */
package com.weltaren.whiteboard.sdk.source.importer

import com.weltaren.whiteboard.sdk.api.importer.FileToImportLockOptions
import com.weltaren.whiteboard.sdk.source.wrappers.FileToImportLockOptions as WrapperFileToImportLockOptions

fun FileToImportLockOptions.toWrapper(): WrapperFileToImportLockOptions {
  return WrapperFileToImportLockOptions.Make(
    this.transformationLocked,
    this.xTranslationLocked,
    this.yTranslationLocked,
    this.rotationLocked,
    this.scaleLocked,
    this.rotationSnappingEnabled
  )
}
