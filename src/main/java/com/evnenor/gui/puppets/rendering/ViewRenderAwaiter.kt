/*
 * Runs a callback once every async-renderable view of a slide's puppets has reported that its
 * render finished, or at once when there are none.
 */
package com.evnenor.gui.puppets.rendering

import com.evnenor.core.interfaces.ISlide
import com.evnenor.utility.PuppetsUtility

object ViewRenderAwaiter {
    fun awaitRender(slide: ISlide, runnable: Runnable) {
        val list = PuppetsUtility.collectRenderableViews(
            PuppetsUtility.getAsyncRenderablePuppets(slide)
        )
        // This is a copy of the view list: each finished render removes its view, and the callback
        // runs when the copy becomes empty.
        val finishedRenders = ArrayList(list)

        if (list.isEmpty()) {
            runnable.run()
            return
        }
        list.forEach { view ->
            view.render(immediately = false, object : IAsyncRenderableView.IRenderFinishListener {
                override fun onRenderFinished() {
                    finishedRenders.remove(view)

                    if (finishedRenders.isEmpty()) {
                        runnable.run()
                    }
                }
            })
        }
    }
}
