/*
 * Converts the native wrapper configurator's tool settings into the API-side State, and converts
 * API color lists into wrapper ColorList objects. toState hands off to buildState, which reads
 * every setting once from the ToolsConfigurator. It passes scalar and enum-like values through
 * unchanged and converts single colors with toApiColor, user drawing settings with
 * toApiConfiguration and the two app palettes with toApiColors. toColorList hands off to
 * wrapColors for the reverse direction. The State shows the configurator only as it was at the
 * call, so callers must rebuild it after each change.
 */
package com.weltaren.whiteboard.sdk.source.tools

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.common.toApiColor
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.wrappers.ColorList
import com.weltaren.whiteboard.sdk.source.wrappers.ToolsConfigurator

/**
 * Entry point used by the state reducer; it gives the same result as calling buildState with this
 * configurator.
 */
fun ToolsConfigurator.toState(): IToolsConfigurator.State {
    return buildState(this)
}

/**
 * Entry point for turning API colors into a wrapper ColorList, done by wrapColors.
 */
fun List<Color>.toColorList(): ColorList {
    return wrapColors(this)
}

/**
 * Reads each property into a local, then passes them by name to the State constructor. The locals
 * lineThickness and shapeBorderThickness map back to the same-named State fields
 * currentLineThickness and shapeBorderWidth. Adding a setting needs both a read here and a
 * matching named argument below.
 */
fun buildState(toolsConfigurator: ToolsConfigurator): IToolsConfigurator.State{
    val isZoomEnabled = toolsConfigurator.isZoomEnabled
    val isZoomMode = toolsConfigurator.isZoomMode
    val lineType = toolsConfigurator.lineType
    // Colors become the API Color type here, the same type toApiColors yields for whole lists.
    val penColor = toolsConfigurator.penColor.toApiColor()
    val pencilColor = toolsConfigurator.pencilColor.toApiColor()
    val highlighterColor = toolsConfigurator.highlighterColor.toApiColor()
    val drawFillColor = toolsConfigurator.drawFillColor.toApiColor()
    val penThickness = toolsConfigurator.penThickness
    val pencilThickness = toolsConfigurator.pencilThickness
    val highlighterThickness = toolsConfigurator.highlighterThickness
    val eraserThickness = toolsConfigurator.eraserThickness
    val lineThickness = toolsConfigurator.currentLineThickness
    val pencilHardness = toolsConfigurator.pencilHardness
    val eraseOnlyDrawings = toolsConfigurator.eraseOnlyDrawings
    val shapeType = toolsConfigurator.shapeType
    val shapeFillColor = toolsConfigurator.shapeFillColor.toApiColor()
    val shapeBorderColor = toolsConfigurator.shapeBorderColor.toApiColor()
    val shapeBorderThickness = toolsConfigurator.shapeBorderWidth
    val shapeBorderStyle = toolsConfigurator.shapeBorderStyle
    val shapeEndCapTypeA = toolsConfigurator.shapeEndCapAType
    val shapeEndCapTypeB = toolsConfigurator.shapeEndCapBType
    val cutOutMode = toolsConfigurator.cutOutMode
    val floodFillColor = toolsConfigurator.floodFillColor.toApiColor()
    val pointerScaleFactor = toolsConfigurator.pointerScaleFactor
    val pointerType = toolsConfigurator.pointerType
    val drawToolSplitMode = toolsConfigurator.drawToolSplitMode
    // Each of the four user drawing settings is converted separately with toApiConfiguration.
    val firstUserDrawing = toolsConfigurator.firstUserDrawing.toApiConfiguration()
    val secondUserDrawing = toolsConfigurator.secondUserDrawing.toApiConfiguration()
    val thirdUserDrawing = toolsConfigurator.thirdUserDrawing.toApiConfiguration()
    val fourthUserDrawing = toolsConfigurator.fourthUserDrawing.toApiConfiguration()
    // Both palettes are converted element by element with toApiColors, keeping their order.
    val primary = toolsConfigurator.primaryAppColors.toApiColors()
    val secondary = toolsConfigurator.secondaryAppColors.toApiColors()
    return IToolsConfigurator.State(
        isZoomEnabled = isZoomEnabled,
        isZoomMode = isZoomMode,
        lineType = lineType,
        penColor = penColor,
        pencilColor = pencilColor,
        highlighterColor = highlighterColor,
        drawFillColor = drawFillColor,
        penThickness = penThickness,
        pencilThickness = pencilThickness,
        highlighterThickness = highlighterThickness,
        eraserThickness = eraserThickness,
        currentLineThickness = lineThickness,
        pencilHardness = pencilHardness,
        eraseOnlyDrawings = eraseOnlyDrawings,
        shapeType = shapeType,
        shapeFillColor = shapeFillColor,
        shapeBorderColor = shapeBorderColor,
        shapeBorderWidth = shapeBorderThickness,
        shapeBorderStyle = shapeBorderStyle,
        shapeEndCapAType = shapeEndCapTypeA,
        shapeEndCapBType = shapeEndCapTypeB,
        cutOutMode = cutOutMode,
        floodFillColor = floodFillColor,
        pointerScaleFactor = pointerScaleFactor,
        pointerType = pointerType,
        drawToolSplitMode = drawToolSplitMode,
        firstUserDrawing = firstUserDrawing,
        secondUserDrawing = secondUserDrawing,
        thirdUserDrawing = thirdUserDrawing,
        fourthUserDrawing = fourthUserDrawing,
        primaryAppColors = primary,
        secondaryAppColors = secondary
    )

}

/**
 * Maps each wrapper color to an API color in iteration order; an empty ColorList gives an empty
 * list.
 */
fun ColorList.toApiColors(): List<Color> {
    return this.map { it.toApiColor() }
}

/**
 * Builds a new ColorList and appends each color converted with toWrapperColor, keeping input
 * order. For example, three colors give a ColorList of size three in the same order, and an empty
 * list gives an empty ColorList.
 */
fun wrapColors(colors: List<Color>): ColorList {
    val list = ColorList()
    for(c in colors){
        list.add(c.toWrapperColor())
    }
    return list
}
