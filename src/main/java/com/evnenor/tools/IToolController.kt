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

    /**
     * Puts the tool to work: its view joins the tools view group, then the tool's own start runs.
     */
    fun activate() {
        attachToView()
        onActivate()
    }

    /**
     * Stops the tool: its own stop runs while the view is still attached, then the view leaves.
     */
    fun deactivate() {
        onDeactivate()
        detach()
    }

    /** What a tool starts beyond showing its view; most tools start nothing more. */
    fun onActivate() {}

    /** What a tool stops beyond removing its view; most tools stop nothing more. */
    fun onDeactivate() {}
}
