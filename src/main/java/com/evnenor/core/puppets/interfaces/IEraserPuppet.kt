/*
 * Eraser puppet contract built on the drawing puppet base, with IEraserPuppetObserver observers.
 * It keeps a list of EraserTarget entries, reports whether it is erasing, and checks by UUID
 * whether a puppet is among its targets.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.puppets.EraserTarget
import com.evnenor.core.puppets.observers.IEraserPuppetObserver
import com.evnenor.core.puppets.observers.IGraphicPuppetVisibilityObserver
import java.util.UUID

interface IEraserPuppet : IDrawingPuppetBase<IEraserPuppetObserver> {

    fun setConnectCallback(callback: IGraphicPuppetVisibilityObserver)
    fun containsPuppet(puppetUUID: UUID): Boolean
    /**
     * Takes an untyped list, the same kind of list that getEraserTargets returns.
     */
    fun eraseTargets(eraserTargets: ArrayList<*>)
    fun isErasing(): Boolean
    fun addEraserTarget(eraserTarget: EraserTarget)
    fun removeEraserTarget(eraserTarget: EraserTarget)
    fun getEraserTargets(): ArrayList<*>

    companion object {}

    fun reset2()
}
