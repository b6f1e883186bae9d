package com.weltaren.whiteboard.sdk.api.filesystem

import java.io.File

// retries mkdirs once if the first attempt fails
fun File.mkDirs(): Boolean = this.run {
    // An existing path returns true without checking that it is a directory; the second mkdirs
    // result is what a failed first attempt reports.
    if (!exists() && !mkdirs()) mkdirs() else true
}
