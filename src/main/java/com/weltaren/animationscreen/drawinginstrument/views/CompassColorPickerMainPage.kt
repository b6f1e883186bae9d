/*
 * Extends the shared colour picker main page with three buttons that pick a compass arc mode. Each
 * click first highlights its own button inside extraPanel and then reports the mode through
 * arcModeListener. The arcMode set before the view exists is highlighted once in onViewCreated.
 */
package com.weltaren.animationscreen.drawinginstrument.views

import android.os.Bundle
import android.view.View
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.DrawingInstrumentColorPickerMainPageBinding
import com.evnenor.gui.colorpicker.fragments.ColorPickerMainPage
import com.weltaren.whiteboard.sdk.source.wrappers.ArcDrawingMode

class CompassColorPickerMainPage : ColorPickerMainPage() {

    /**
     * Non-null only between onViewCreated and onDestroyView. applyArcMode and updateSelection
     * dereference it with !!, so they may run only in that window.
     */
    private var binding: DrawingInstrumentColorPickerMainPageBinding? = null

    override fun getLayoutId(): Int = R.layout.i0

    /**
     * Read only once, in onViewCreated, to show the starting selection; clicks do not update it.
     */
    var arcMode: ArcDrawingMode? = null

    var arcModeListener: ((arcMode: ArcDrawingMode) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DrawingInstrumentColorPickerMainPageBinding.bind(view)
        binding?.run {
            with(fourthButton) {
                setOnClickListener {
                    applyArcMode(ArcDrawingMode.PieShape)
                    arcModeListener?.invoke(ArcDrawingMode.PieShape)
                }
            }
            with(secondButton) {
                setOnClickListener {
                    applyArcMode(ArcDrawingMode.ArcLine)
                    arcModeListener?.invoke(ArcDrawingMode.ArcLine)
                }
            }
            with(thirdButton) {
                setOnClickListener {
                    applyArcMode(ArcDrawingMode.ArcLineWithDot)
                    arcModeListener?.invoke(ArcDrawingMode.ArcLineWithDot)
                }
            }
        }

        arcMode?.let {
            applyArcMode(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun applyArcMode(arcMode: ArcDrawingMode) {
        when (arcMode) {
            ArcDrawingMode.ArcLine -> updateSelection(binding!!.secondButton)
            // PieShapeWithDot has no button of its own here, so it highlights the pie button. Any
            // mode not listed leaves the selection unchanged.
            ArcDrawingMode.PieShape, ArcDrawingMode.PieShapeWithDot -> updateSelection(binding!!.fourthButton)
            ArcDrawingMode.ArcLineWithDot -> updateSelection(binding!!.thirdButton)
            else -> {}
        }
    }

    /**
     * Walks the direct children of extraPanel, so only the child equal to specificButton is
     * selected and becomes the default focus, while the rest are cleared. A button outside
     * extraPanel would leave nothing selected.
     */
    private fun updateSelection(specificButton: View) {
        with(binding!!) {
            with(extraPanel) {
                repeat(childCount) {
                    getChildAt(it).apply {
                        val selected = this == specificButton
                        isSelected = selected
                        isFocusedByDefault = selected
                        if (!selected) clearFocus()
                    }
                }
            }
        }
    }
}
