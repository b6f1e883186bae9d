package coil3.svg

import coil3.Image
import coil3.request.Options
import coil3.svg.internal.parseSvg
import okio.BufferedSource

/**
 * An internal Svg parser compatible with Coil.
 *
 * @see coil3.svg.internal.parseSvg
 */
interface Svg {

    /** The width of the SVG document. */
    val width: Float

    /** The height of the SVG document. */
    val height: Float

    /** The view box controls the section of the SVG that is rendered to the canvas. */
    var viewBox: ViewBox?

    /**
     * Parses [source] into a strongly-typed [Svg].
     */
    fun interface Parser {

        // The returned Svg's width, height and viewBox come from the parsed document.
        fun parse(source: BufferedSource): Svg

        // DEFAULT passes parseSvg as the single method of this fun interface.
        companion object {

            /**
             * The default [Svg.Parser] implementation which uses [parseSvg].
             */
            @JvmField
            val DEFAULT: Parser = Parser(::parseSvg)
        }
    }

    /**
     * Sets the CSS style used for rendering.
     */
    fun setCss(css: String)

    /**
     * Sets the ID of the element within the SVG used for rendering.
     */
    fun setId(id: String)

    /**
     * Applies the SVG-specific options from [options] to this instance.
     */
    fun applyOptions(options: Options)

    /**
     * @param dstWidth The width of the destination in pixels.
     * @param dstHeight The height of the destination in pixels.
     */
    fun render(dstWidth: Int, dstHeight: Int): Image

    /**
     * Bounds are kept as edges, not as origin plus size. Width and height come from edge
     * differences.
     */
    data class ViewBox(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    )
}
