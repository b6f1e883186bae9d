/*
 * Graphic puppet observer told, without arguments, that its vector graphic changed.
 */
package com.evnenor.core.puppets.observers

interface IVectorGraphicPuppetObserver : IGraphicPuppetObserver {
    fun onVectorGraphicChanged()
}
