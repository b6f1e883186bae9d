package com.evnenor.tools

import com.evnenor.utility.ITouchListener

interface IToolController : ITouchListener {
    fun attachToView()
    fun detach()
    /**
     * Defaults to null for controllers that carry no parameters.
     */
    fun getToolParams(): IToolParams? {
        return null
    }

    fun onSizeChanged(w: Int, h: Int)
}
