package com.weltaren.whiteboard.sdk.api.filesystem

import java.io.File

import unnamed.crash

fun IFile.copyTo(destination: File) {
  destination.parentFile?.mkDirs()
  // A null file or null stream both fall through to crash; an empty source still yields an empty
  // destination.
  open()?.openStream()?.use {
    destination.outputStream().use { output ->
      it.copyTo(output)
    }
  } ?: run { "failed to open item for copy".crash() }
}

/**
 * True only if at least one byte can be read, so an empty file counts as not accessible; any
 * thrown error also gives false.
 */
fun IFile.isAccessible() = runCatching {
  open()?.openStream()?.use {
    it.read() != -1
  } ?: false
}.getOrDefault(false)
