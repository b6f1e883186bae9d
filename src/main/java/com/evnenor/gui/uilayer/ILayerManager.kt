/*
 * Declares the callback a layer calls once attached; onAttachFinished does nothing unless
 * overridden.
 */
package com.evnenor.gui.uilayer

interface ILayerManager {
    fun interface IOnAttachListener {
        fun onAttached()
        
        fun onAttachFinished() {}
    }


}
