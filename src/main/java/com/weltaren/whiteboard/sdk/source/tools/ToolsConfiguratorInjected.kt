/*
 * Provides an IToolsConfigurator that does not hold a configurator of its own and instead resolves
 * the current project's one from the project holder on every call. Each setter looks up
 * projectHolder.project?.toolsConfigurator and forwards the API arguments unchanged. When no
 * project is loaded, the whole call becomes a no-op that returns Unit. The store is a
 * ProjectHolderStoreInjected built from the holder, a default state and a lambda that fetches the
 * current project's store. Callers therefore keep one store object here while the lambda is asked
 * for the project's store, which is null without a project.
 */
package com.weltaren.whiteboard.sdk.source.tools

import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.tools.DrawToolConfiguration
import com.weltaren.whiteboard.sdk.api.tools.IToolsConfigurator
import com.weltaren.whiteboard.sdk.source.common.store.ProjectHolderStoreInjected
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder
import com.weltaren.whiteboard.sdk.source.wrappers.CutOutMode
import com.weltaren.whiteboard.sdk.source.wrappers.DrawToolSplitMode
import com.weltaren.whiteboard.sdk.source.wrappers.PencilHardness
import com.weltaren.whiteboard.sdk.source.wrappers.PointerType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeBorderStyle
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeEndCapType
import com.weltaren.whiteboard.sdk.source.wrappers.ShapeType
import kotlinx.coroutines.flow.StateFlow

internal class ToolsConfiguratorInjected(private val projectHolder: IProjectHolder) :
    IToolsConfigurator {
    /**
     * IToolsConfigurator.State.default is supplied alongside the lambda, which yields null
     * whenever projectHolder.project or its toolsConfigurator is null.
     */
    override val store = ProjectHolderStoreInjected(
        default = IToolsConfigurator.State.default,
        projectHolder = projectHolder,
        getStore = { resolveStore() }
    )

    /**
     * The result is not cached, so every call reads projectHolder.project afresh and swapping or
     * clearing the project takes effect on the very next setter call, with nothing to reset here.
     */
    private fun projectConfigurator() = projectHolder.project?.toolsConfigurator

    /**
     * Returns the project configurator's store, or null when projectConfigurator() is null, and is
     * called only through the getStore lambda.
     */
    private fun ToolsConfiguratorInjected.resolveStore() = projectConfigurator()?.store


    /**
     * The elvis makes the result Unit both when a configurator is present and when it is absent,
     * so calls made before a project is loaded are silently dropped rather than queued.
     */
    override fun setAppColors(primary: List<Color>, secondary: List<Color>) =
        projectConfigurator()?.setAppColors(primary, secondary) ?: Unit

    override fun setCurrentLineThickness(thickness: Double) =
        projectConfigurator()?.setCurrentLineThickness(thickness) ?: Unit

    override fun setCutOutMode(mode: CutOutMode) =
        projectConfigurator()?.setCutOutMode(mode) ?: Unit

    override fun setDrawFillColor(color: Color) =
        projectConfigurator()?.setDrawFillColor(color) ?: Unit

    override fun setDrawToolSplitMode(mode: DrawToolSplitMode) =
        projectConfigurator()?.setDrawToolSplitMode(mode) ?: Unit

    override fun setEraseOnlyDrawings(eraseOnlyDrawings: Boolean) =
        projectConfigurator()?.setEraseOnlyDrawings(eraseOnlyDrawings) ?: Unit

    override fun setEraserThickness(thickness: Double) =
        projectConfigurator()?.setEraserThickness(thickness) ?: Unit

    /**
     * The API DrawToolConfiguration is passed as is, and any conversion to the wrapper form is
     * left to the project's configurator.
     */
    override fun setFirstUserDrawing(configuration: DrawToolConfiguration) =
        projectConfigurator()?.setFirstUserDrawing(configuration) ?: Unit

    override fun setFloodFillColor(color: Color) =
        projectConfigurator()?.setFloodFillColor(color) ?: Unit

    override fun setFourthUserDrawing(configuration: DrawToolConfiguration) =
        projectConfigurator()?.setFourthUserDrawing(configuration) ?: Unit

    override fun setHighlighterColor(color: Color) =
        projectConfigurator()?.setHighlighterColor(color) ?: Unit

    override fun setHighlighterThickness(thickness: Double) =
        projectConfigurator()?.setHighlighterThickness(thickness) ?: Unit

    /**
     * Colors stay API Colors here, and the same holds for every color setter in this class.
     */
    override fun setPenColor(color: Color) = projectConfigurator()?.setPenColor(color) ?: Unit

    override fun setPenThickness(thickness: Double) =
        projectConfigurator()?.setPenThickness(thickness) ?: Unit

    override fun setPencilColor(color: Color) = projectConfigurator()?.setPencilColor(color) ?: Unit

    override fun setPencilHardness(hardness: PencilHardness) =
        projectConfigurator()?.setPencilHardness(hardness) ?: Unit

    override fun setPencilThickness(thickness: Double) =
        projectConfigurator()?.setPencilThickness(thickness) ?: Unit

    override fun setPointerScaleFactor(scaleFactor: Double) =
        projectConfigurator()?.setPointerScaleFactor(scaleFactor) ?: Unit

    override fun setPointerType(type: PointerType) =
        projectConfigurator()?.setPointerType(type) ?: Unit

    override fun setSecondUserDrawing(configuration: DrawToolConfiguration) =
        projectConfigurator()?.setSecondUserDrawing(configuration) ?: Unit

    override fun setShapeBorderColor(color: Color) =
        projectConfigurator()?.setShapeBorderColor(color) ?: Unit

    override fun setShapeBorderStyle(style: ShapeBorderStyle) =
        projectConfigurator()?.setShapeBorderStyle(style) ?: Unit

    override fun setShapeBorderWidth(width: Double) =
        projectConfigurator()?.setShapeBorderWidth(width) ?: Unit

    override fun setShapeEndCapAType(type: ShapeEndCapType) =
        projectConfigurator()?.setShapeEndCapAType(type) ?: Unit

    override fun setShapeEndCapBType(type: ShapeEndCapType) =
        projectConfigurator()?.setShapeEndCapBType(type) ?: Unit

    override fun setShapeFillColor(color: Color) =
        projectConfigurator()?.setShapeFillColor(color) ?: Unit

    override fun setShapeType(type: ShapeType) =
        projectConfigurator()?.setShapeType(type) ?: Unit

    override fun setThirdUserDrawing(configuration: DrawToolConfiguration) =
        projectConfigurator()?.setThirdUserDrawing(configuration) ?: Unit

    /**
     * Like every setter here, a call made while no project is loaded is discarded, so a caller
     * that wants zoom applied must call again once a project exists.
     */
    override fun setZoomEnabled(enabled: Boolean) =
        projectConfigurator()?.setZoomEnabled(enabled) ?: Unit
}
