/*
 * Holds the settings of the whiteboard drawing tools, such as pointer, pen, pencil, eraser,
 * highlighter, shapes, flood fill and app palettes. Callers change one setting per setter call and
 * read every setting together as one immutable State snapshot through a StateFlow. Each snapshot
 * is a data class value, so readers get a whole consistent set of values rather than single
 * fields. State.default gives the starting value of every property.
 */
package com.weltaren.whiteboard.sdk.api.tools

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.LineType
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType

import kotlinx.coroutines.flow.StateFlow

public interface IToolsConfigurator {
    /**
     * A StateFlow never emits a value equal to its current one, and State's data-class equality
     * compares every property, so a snapshot that differs in no property reaches no collector.
     */
    public val store: StateFlow<State>

    public fun setPointerType(type: PointerType)
    /**
     * Matches State.pointerScaleFactor, which is 1.0 in State.default.
     */
    public fun setPointerScaleFactor(scaleFactor: Double)

    public fun setPenThickness(thickness: Double)
    public fun setPenColor(color: Color)

    public fun setPencilColor(color: Color)
    public fun setEraseOnlyDrawings(eraseOnlyDrawings: Boolean)
    public fun setPencilHardness(hardness: PencilHardness)
    public fun setPencilThickness(thickness: Double)

    public fun setEraserThickness(thickness: Double)

    public fun setHighlighterThickness(thickness: Double)
    public fun setHighlighterColor(color: Color)

    /**
     * This thickness is kept apart from the per-tool thicknesses in State, and it also starts at
     * 2.0.
     */
    public fun setCurrentLineThickness(thickness: Double)

    public fun setZoomEnabled(enabled: Boolean)

    public fun setShapeType(type: ShapeType)
    public fun setCutOutMode(mode: CutOutMode)
    public fun setDrawToolSplitMode(mode: DrawToolSplitMode)
    /**
     * State has four matching properties, firstUserDrawing to fourthUserDrawing. Each starts as
     * DrawToolConfiguration.Default.
     */
    public fun setFirstUserDrawing(configuration: DrawToolConfiguration)
    public fun setSecondUserDrawing(configuration: DrawToolConfiguration)
    public fun setThirdUserDrawing(configuration: DrawToolConfiguration)
    public fun setFourthUserDrawing(configuration: DrawToolConfiguration)
    /**
     * Both palettes are passed in one call. State.default holds both as empty lists, so code that
     * reads the default snapshot must cope with having no app colors.
     */
    public fun setAppColors(primary: List<Color>, secondary: List<Color>)

    public fun setDrawFillColor(color: Color)

    public fun setShapeFillColor(color: Color)
    public fun setShapeBorderColor(color: Color)

    public fun setShapeBorderWidth(width: Double)
    public fun setShapeBorderStyle(style: ShapeBorderStyle)

    /**
     * End caps A and B are set separately, and both start as ShapeEndCapType.Default.
     */
    public fun setShapeEndCapAType(type: ShapeEndCapType)
    public fun setShapeEndCapBType(type: ShapeEndCapType)

    public fun setFloodFillColor(color: Color)

    /**
     * A snapshot like this one is never changed in place. A new value is derived with the
     * data-class copy(). isZoomMode and lineType are not taken by any setter in this interface, so
     * they can only be read from here.
     */
    public data class State(
        val isZoomEnabled: Boolean,
        val isZoomMode: Boolean,
        val lineType: LineType,
        val penColor: Color,
        val pencilColor: Color,
        val highlighterColor: Color,
        val drawFillColor: Color,
        val penThickness: Double,
        val pencilThickness: Double,
        val highlighterThickness: Double,
        val eraserThickness: Double,
        val currentLineThickness: Double,
        val pencilHardness: PencilHardness,
        val eraseOnlyDrawings: Boolean,
        val shapeType: ShapeType,
        val shapeFillColor: Color,
        val shapeBorderColor: Color,
        val shapeBorderWidth: Double,
        val shapeBorderStyle: ShapeBorderStyle,
        val shapeEndCapAType: ShapeEndCapType,
        val shapeEndCapBType: ShapeEndCapType,
        val cutOutMode: CutOutMode,
        val floodFillColor: Color,
        val pointerScaleFactor: Double,
        val pointerType:PointerType,
        val drawToolSplitMode: DrawToolSplitMode,
        val firstUserDrawing: DrawToolConfiguration,
        val secondUserDrawing: DrawToolConfiguration,
        val thirdUserDrawing: DrawToolConfiguration,
        val fourthUserDrawing: DrawToolConfiguration,
        val primaryAppColors: List<Color>,
        val secondaryAppColors: List<Color>
    ) {
        public companion object {
            /**
             * Every color starts as BLACK. Pen, pencil, highlighter, current line and shape border
             * thickness all start at 2.0, while the eraser starts at 16.0, eight times as wide.
             * Zoom is enabled, but zoom mode is off.
             */
            public val default: State = State(
                isZoomEnabled = true,
                isZoomMode = false,
                lineType = LineType.Pen,
                penColor = Color.BLACK,
                pencilColor = Color.BLACK,
                highlighterColor = Color.BLACK,
                drawFillColor = Color.BLACK,
                penThickness = 2.0,
                pencilThickness = 2.0,
                highlighterThickness = 2.0,
                eraserThickness = 16.0,
                currentLineThickness = 2.0,
                pencilHardness = PencilHardness.HB,
                eraseOnlyDrawings = false,
                shapeType = ShapeType.Default,
                shapeFillColor = Color.BLACK,
                shapeBorderColor = Color.BLACK,
                shapeBorderWidth = 2.0,
                shapeBorderStyle = ShapeBorderStyle.Default,
                shapeEndCapAType = ShapeEndCapType.Default,
                shapeEndCapBType = ShapeEndCapType.Default,
                cutOutMode = CutOutMode.Default,
                floodFillColor = Color.BLACK,
                pointerScaleFactor = 1.0,
                pointerType = PointerType.PointerHand,
                drawToolSplitMode = DrawToolSplitMode.None,
                firstUserDrawing = DrawToolConfiguration.Default,
                secondUserDrawing = DrawToolConfiguration.Default,
                thirdUserDrawing = DrawToolConfiguration.Default,
                fourthUserDrawing = DrawToolConfiguration.Default,
                primaryAppColors = emptyList(),
                secondaryAppColors = emptyList()
            )
        }
    }
}
