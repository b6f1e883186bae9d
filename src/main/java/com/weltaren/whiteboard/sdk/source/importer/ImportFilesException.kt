/*
 * Signals a failed file import, with an optional integer error code.
 */
package com.weltaren.whiteboard.sdk.source.importer

class ImportFilesException(
  message: String? = null,
  cause: Throwable? = null,
  val errorCode: Int? = null
) : Exception(message, cause)
