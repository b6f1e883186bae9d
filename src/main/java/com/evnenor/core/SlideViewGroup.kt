/*
 * A view group that takes no focus and does not clip its children, with an empty onLayout, that
 * holds a slide's background pattern. setBackgroundTemplate builds the background drawable from
 * the project's current slide, and drawBackground paints that drawable onto a caller's canvas. The
 * text-tool and zoom observers and the project are public fields that onViewAttached detaches and
 * clears.
 */
package com.evnenor.core

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.evnenor.backgroundpatterns.views.BackgroundPatternDrawable
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager
import com.evnenor.core.types.MCTemplate
import com.evnenor.gui.views.observableView.ObservableViewGroup
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.zoomtool.model.ZoomWithActionData
import com.evnenor.tools.zoomtool.viewmodels.IZoomViewModel

class SlideViewGroup : ObservableViewGroup {
    /**
     * Paired with textToolObserver: onViewAttached removes that observer from this model's
     * selectionChangedEvent, so removal happens only when both are set.
     */
    var  richTextViewModel: IRichTextToolViewModel? = null
    var textToolObserver: Observer<Any?>? = null

    /**
     * Paired with zoomObserver, which onViewAttached removes from toolZoomEvent when both are set.
     */
    var  zoomViewModel: IZoomViewModel? = null
    var zoomObserver: Observer<ZoomWithActionData?>? = null

    var project: IProject? = null

    /** Whether this device hosts the collaboration session the slide is shown in. */
    @JvmField
    var sessionHost = false

    /**
     * Unlike ProjectViewGroup, the constructors force context, and attrs where given, to be
     * non-null with !!, so a null argument throws NullPointerException.
     */
    constructor(context: Context?) : super(context!!) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs!!) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs!!, defStyleAttr) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.clipChildren = false
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    fun setBackgroundTemplate(template: MCTemplate?) {
        // The background is replaced only when template, project and current slide all exist;
        // otherwise the old background stays, but invalidate still runs.
        if (template != null && project != null) {
            val slide = project!!.getCurrentSlide()
            if (slide != null) {
                val cl = slide.mainCanvas
                // Captures the main canvas's zoom and camera zoom matrices at call time, tagged
                // with TouchAction.None.
                val zoomData = ZoomWithActionData(
                    cl.getZoomMatrix(), cl.getCameraZoomMatrix(),
                    ITrackManager.TouchAction.None
                )
                this.background = BackgroundPatternDrawable(
                    this.getContext(), template,
                    project!!.getMetadata(), zoomData, project!!.hasUnsavedChanges()
                )
            }
        }

        this.invalidate()
    }

    fun drawBackground(canvas: Canvas) {
        val background = this.getBackground()

        // Nothing is drawn when no background has been set.
        if (background != null) {
            background.draw(canvas)
        }
    }

    /**
     * After the superclass handling, both observers are removed and project is cleared, so
     * setBackgroundTemplate changes nothing until project is assigned again.
     */
    public override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        if (textToolObserver != null) {
            richTextViewModel?.selectionChangedEvent?.removeObserver(
                textToolObserver!!
            )
        }
        if (zoomObserver != null) zoomViewModel?.toolZoomEvent?.removeObserver(zoomObserver!!)
        project = null
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
