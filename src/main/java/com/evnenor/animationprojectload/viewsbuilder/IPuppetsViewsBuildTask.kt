/*
 * Build task whose progress and finish callbacks ProjectViewsBuilder sets before calling start.
 */
package com.evnenor.animationprojectload.viewsbuilder

interface IPuppetsViewsBuildTask {

    fun setOnFinished(onFinished: () -> Unit)

    fun start()

    fun setOnProgress(onProgress: (Float) -> Unit)
}
