/*
 * Implements IProjectLoadFinisher around an IProjectViewsBuilder and two callbacks, one for the
 * loaded step and one for the finish step.
 */
package com.evnenor.animationprojectload.openproject.loadfinishers

import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsBuilder

class BuildViewsProjectLoadFinisher(
    private val viewsBuilder: IProjectViewsBuilder,
    private val onLoadedStep: () -> Unit,
    private val onFinishStep: () -> Unit
) : IProjectLoadFinisher
