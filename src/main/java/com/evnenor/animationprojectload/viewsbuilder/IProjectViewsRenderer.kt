package com.evnenor.animationprojectload.viewsbuilder

interface IProjectViewsRenderer {

    /**
     * Launches force render for rendering views set to render on demand right away.
     */
    fun renderViews(onRendered: () -> Unit)
}
