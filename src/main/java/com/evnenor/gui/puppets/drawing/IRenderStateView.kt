/*
 * Callback interface with one notification for a change of render state.
 */
package com.evnenor.gui.puppets.drawing

interface IRenderStateView {

    fun onRenderStateChanged()

}
