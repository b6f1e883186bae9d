/*
 * Lets callers subscribe to a puppet view build's progress and completion.
 */
package com.evnenor.animationprojectload.viewsbuilder

interface IPuppetsViewsBuildTaskMain
{
    fun addProgressListener(listener: (progress: Float) -> Unit)
    fun addCompletionListener(listener: () -> Unit)
}
