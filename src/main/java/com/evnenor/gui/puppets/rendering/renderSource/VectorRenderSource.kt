/*
 * Render source for SVG files. Loading parses the file, works out a whole-pixel size and records
 * the drawing into a Picture, which getPicture exposes. The stream is closed whether parsing
 * succeeds or throws, and releasing drops the picture.
 */
package com.evnenor.gui.puppets.rendering.renderSource

import android.graphics.Picture
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.command.VectorRenderCommand
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.ceil

class VectorRenderSource(file: File, sourceId: String) : FileRenderSource(file, sourceId) {

    private var picture: Picture? = null

    fun getPicture(): Picture? = picture
    private val regionDecodable: Boolean = true

    override fun isRegionDecodable(): Boolean {
        return regionDecodable
    }

    override fun isLoaded(): Boolean = picture != null

    override fun createRenderCommand(): IRenderCommand = VectorRenderCommand(this)

    //region FileRenderSource Overrides
    override fun releaseContent() {
        picture = null
    }

    @Throws(SVGParseException::class, IOException::class)
    override fun loadContent() {
        val stream = FileInputStream(file)
        try {
            val svg = SVG.getFromInputStream(stream)

            // The document size can be non-positive, in which case the viewBox is tried instead.
            size.set(svg!!.documentWidth, svg.documentHeight)

            // Both dimensions must be positive to use them.
            if (size.x > 0 && size.y > 0) {
                // Rounding up keeps a fractional size from cutting off the edge; for example
                // 100.2×50.7 becomes 101×51.
                size.set(
                    ceil(size.x.toDouble()).toFloat(),
                    ceil(size.y.toDouble()).toFloat()
                )
            } else {
                val docBoundsF = svg.documentViewBox
                if (docBoundsF != null) {
                    size.set(docBoundsF.width(), docBoundsF.height())
                    size.set(
                        ceil(size.x.toDouble()).toFloat(),
                        ceil(size.y.toDouble()).toFloat()
                    )
                } else {
                    // With neither a size nor a viewBox the picture is still recorded at 0×0, so
                    // isLoaded reports true.
                    size.set(0f, 0f)
                }
            }

            // Converting to int is exact here because both values were rounded up to whole numbers
            // above.
            picture = svg.renderToPicture(size.x.toInt(), size.y.toInt(), null)
        } finally {
            stream.close()
        }
    }
    //endregion
}
