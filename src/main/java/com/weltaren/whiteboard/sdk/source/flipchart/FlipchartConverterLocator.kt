/*
 * Creates the flipchart converter on the first request and caches it, or caches null if creation
 * throws; later calls return the cached result without retrying.
 */
package com.weltaren.whiteboard.sdk.source.flipchart

import com.weltaren.whiteboard.flipchart.FlipchartConverter
import com.weltaren.whiteboard.flipchart.IFlipchartConverter

internal object FlipchartConverterLocator {

    private var initialized = false
    private var converter: IFlipchartConverter? = null

    fun getConverter(): IFlipchartConverter? {
        if (!initialized) {
            initialized = true
            converter = try {
                // Checks that the class can be loaded before reflection constructs it.
                Class.forName("com.weltaren.whiteboard.flipchart.FlipchartConverter")
                FlipchartConverter::class.java.getDeclaredConstructor().newInstance() as IFlipchartConverter
            } catch (ignore: Throwable) {
                null
            }
        }
        return converter
    }
}
