/*
 * Contract for building a project's views and showing one slide at a time, plus renderViews from
 * IProjectViewsRenderer.
 */
package com.evnenor.animationprojectload.viewsbuilder

import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.ISlide
import com.evnenor.utility.Lambda

interface IProjectViewsBuilder : IProjectViewsRenderer {

    val currentSlide: ISlide?

    fun showSlide(slide: ISlide, onShowed: Lambda)

    fun buildViews(project: IProject, onFinished: () -> Unit)
}
