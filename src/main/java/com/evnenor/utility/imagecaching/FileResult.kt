/*
 * Wraps the file written by a file-caching load as its result.
 */
package com.evnenor.utility.imagecaching

import com.evnenor.utility.imagecaching.ImageCachingUtility.ICacheResult

import java.io.File

class FileResult(val file: File) : ICacheResult {
}
