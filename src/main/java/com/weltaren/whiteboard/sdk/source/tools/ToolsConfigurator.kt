/*
 * Adapts a native tools-configurator binding to the public IToolsConfigurator interface for one
 * project. Each setter converts API arguments into wrapper types where needed and forwards the
 * call to the binding, returning its result: colors go through toWrapperColor, draw tool
 * configurations through toWrapperConfiguration, and color lists through toColorList. Observable
 * state lives in store, which starts from the binding's toState() snapshot. The setters never
 * write store themselves; the ToolsConfiguratorStateReducer built in init is given both store and
 * the binding and is subscribed to notifications.
 */
package com.weltaren.whiteboard.sdk.source.tools

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.tools.DrawToolConfiguration
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.common.toWrapperColor
import com.weltaren.whiteboard.sdk.source.memmanage.DeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.IDeletableComposite
import com.weltaren.whiteboard.sdk.source.memmanage.Property
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.IDrawingInteractionObserver
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Represents a configurator for various tools.
 *
 */
internal class ToolsConfigurator(
    toolsConfiguratorBiding: com.weltaren.whiteboard.sdk.source.wrappers.ToolsConfigurator,
    notifications: INotifications,
    singleUserDrawingInteractionObserver: IDrawingInteractionObserver? = null
) : IToolsConfigurator, IDeletableComposite by DeletableComposite() {
    /**
     * The binding is read through a Property delegate that is given this class as its deletable
     * composite, and every method below reaches the binding only through this property.
     */
    private val configurator by Property(toolsConfiguratorBiding, this)
    /**
     * Declared before the init block so that, with Kotlin's top-to-bottom initialization order,
     * the flow already holds the binding's initial snapshot when the reducer receives it.
     */
    override val store = MutableStateFlow(configurator.toState())

    init {
        // The reducer gets the same flow and binding and is subscribed to notifications, so state
        // changes reach store through this path because the setters below leave it alone.
        ToolsConfiguratorStateReducer(store, configurator).subscribe(notifications)
        // The observer is optional, and when it is null setSingleUserDrawingInteractionObserver is
        // not called at all.
        singleUserDrawingInteractionObserver?.let {
            configurator.setSingleUserDrawingInteractionObserver(it)
        }
    }


    /**
     * Both palettes are converted with toColorList and passed in the same primary, secondary
     * order.
     */
    override fun setAppColors(primary: List<Color>, secondary: List<Color>) = configurator.setAppColors(
        primary.toColorList(),
        secondary.toColorList()
    )

    override fun setCurrentLineThickness(thickness: Double) =
        configurator.setCurrentLineThickness(thickness)

    override fun setCutOutMode(mode: CutOutMode) = configurator.setCutOutMode(mode)

    override fun setDrawFillColor(color: Color) = configurator.setDrawFillColor(color.toWrapperColor())

    override fun setDrawToolSplitMode(mode: DrawToolSplitMode) =
        configurator.setDrawToolSplitMode(mode)

    override fun setEraseOnlyDrawings(eraseOnlyDrawings: Boolean) =
        configurator.setEraseOnlyDrawings(eraseOnlyDrawings)

    override fun setEraserThickness(thickness: Double) = configurator.setEraserThickness(thickness)

    /**
     * The API configuration is rebuilt as a wrapper one through DrawToolConfiguration.Make,
     * copying lineType, the four colors after toWrapperColor, the four thicknesses and
     * pencilHardness; the same conversion serves the second, third and fourth user slots.
     */
    override fun setFirstUserDrawing(configuration: DrawToolConfiguration) =
        configurator.setFirstUserDrawing(configuration.toWrapperConfiguration())

    override fun setFloodFillColor(color: Color) = configurator.setFloodFillColor(color.toWrapperColor())

    override fun setFourthUserDrawing(configuration: DrawToolConfiguration) =
        configurator.setFourthUserDrawing(configuration.toWrapperConfiguration())

    override fun setHighlighterColor(color: Color) = configurator.setHighlighterColor(color.toWrapperColor())

    override fun setHighlighterThickness(thickness: Double) =
        configurator.setHighlighterThickness(thickness)

    override fun setPenColor(color: Color) = configurator.setPenColor(color.toWrapperColor())

    override fun setPenThickness(thickness: Double) = configurator.setPenThickness(thickness)

    override fun setPencilColor(color: Color) = configurator.setPencilColor(color.toWrapperColor())

    override fun setPencilHardness(hardness: PencilHardness) =
        configurator.setPencilHardness(hardness)

    override fun setPencilThickness(thickness: Double) = configurator.setPencilThickness(thickness)

    override fun setPointerScaleFactor(scaleFactor: Double) =
        configurator.setPointerScaleFactor(scaleFactor)

    override fun setPointerType(type: PointerType) = configurator.setPointerType(type)

    override fun setSecondUserDrawing(configuration: DrawToolConfiguration) =
        configurator.setSecondUserDrawing(configuration.toWrapperConfiguration())

    override fun setShapeBorderColor(color: Color) = configurator.setShapeBorderColor(color.toWrapperColor())

    override fun setShapeBorderStyle(style: ShapeBorderStyle) =
        configurator.setShapeBorderStyle(style)

    override fun setShapeBorderWidth(width: Double) = configurator.setShapeBorderWidth(width)

    override fun setShapeEndCapAType(type: ShapeEndCapType) =
        configurator.setShapeEndCapAType(type)

    override fun setShapeEndCapBType(type: ShapeEndCapType) =
        configurator.setShapeEndCapBType(type)

    override fun setShapeFillColor(color: Color) = configurator.setShapeFillColor(color.toWrapperColor())

    override fun setShapeType(type: ShapeType) = configurator.setShapeType(type)

    override fun setThirdUserDrawing(configuration: DrawToolConfiguration) =
        configurator.setThirdUserDrawing(configuration.toWrapperConfiguration())

    /**
     * The API name differs from the binding's, so this forwards to setIsZoomEnabled.
     */
    override fun setZoomEnabled(enabled: Boolean) = configurator.setIsZoomEnabled(enabled)
}
