/*
 * A view that can be mirrored; by default its copy is a CopyView whose src is this view.
 */
package com.evnenor.gui.views.coping

import android.content.Context
import android.graphics.Canvas
import com.evnenor.gui.views.observableView.IObservableView

interface ICopyableView : IObservableView {
    fun draw2(canvas: Canvas)

    fun createCopyView(context: Context): ICopyView{
        return CopyView(context).apply {
            src = this@ICopyableView
        }
    }
}
