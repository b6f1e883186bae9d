/*
 * Forwards the source's onLoaded event to LoadCompletion.onLoadFinished.
 */
package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource

internal class LoadCompletionListener(
    private val wrapper: LoadCompletion
) : IRenderSource.ILoadListener {
    override fun onLoaded() {
        wrapper.onLoadFinished()
    }

}
