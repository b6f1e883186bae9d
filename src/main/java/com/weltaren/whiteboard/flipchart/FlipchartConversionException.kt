/*
 * Failure raised when flipchart conversion in the WebView fails.
 */
package com.weltaren.whiteboard.flipchart

class FlipchartConversionException(message: String) : Exception(message)
