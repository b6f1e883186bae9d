/*
 * Builds the binding's FileToImport from the public API FileToImport. The given file handle,
 * forNewSlide, fit type and page numbers are always set. Every other property is passed on only
 * when it is non-null, so an unset property leaves the matching wrapper setter uncalled.
 */
package com.weltaren.whiteboard.sdk.source.importer

import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.source.common.toWrapperPoint
import com.weltaren.whiteboard.sdk.source.common.toWrapperSize
import com.weltaren.whiteboard.sdk.source.common.toWrapperAffineTransform as toWrapperTransform
import com.weltaren.whiteboard.sdk.source.wrappers.FileInterface
import com.weltaren.whiteboard.sdk.source.wrappers.IntegerList
import com.weltaren.whiteboard.sdk.source.wrappers.FileToImport as WrapperFileToImport

internal fun FileToImport.toWrapper(
  file: FileInterface
): WrapperFileToImport {
  val wrapper = WrapperFileToImport()
  wrapper.setFile(file)
  wrapper.setForNewSlide(forNewSlide)
  wrapper.setFit(fitType)
  // Lock options are converted by the toWrapper extension for FileToImportLockOptions.
  lockOptions?.let {
    wrapper.setLockOptions(it.toWrapper())
  }
  modelCenter?.let { wrapper.setModelCenter(it.toWrapperPoint()) }
  maxSize?.let { wrapper.setMaxSize(it.toWrapperSize()) }
  link?.let { wrapper.setLink(it) }
  // The frame number is widened to Long for the wrapper setter.
  prerecordFrameNumber?.let { wrapper.setPrerecordFrameNumber(it.toLong()) }
  transform?.let { wrapper.setTransform(it.toWrapperTransform()) }
  isConvertedFromGif?.let { wrapper.setIsConvertedFromGif(it) }
  isLoopPlaying?.let { wrapper.setIsLoopPlaying(it) }
  maxVideoSize?.let { wrapper.setMaxVideoSize(it.toWrapperSize()) }
  mode?.let { wrapper.setMode(it) }
  didAddToCurrentScene?.let { wrapper.setDidAddToCurrentScene(it) }
  // Page numbers are always set, even when the list is empty; each entry is converted with toInt
  // into an IntegerList.
  wrapper.setPageNumbers(IntegerList(pageNumbers.map { it.toInt() }))
  imageFilePath?.let { wrapper.setImageFilePath(it) }
  vectorSize?.let { wrapper.setVectorSize(it.toWrapperSize()) }
  configuration?.let { wrapper.setConfiguration(it.convertModel3DConfiguration()) }
  return wrapper
}
