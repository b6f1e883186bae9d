/*
 * Signals a failed object import, with an optional message and cause.
 */
package com.weltaren.whiteboard.sdk.source.importer

class ImportObjectsException(
  message: String? = null,
  cause: Throwable? = null
) : Exception(message, cause)
