/*
 * A notice that no camera is available, shown through the companion show with a fixed style.
 * Tapping the image or outside the dialog closes it, and the image carries a tooltip from a string
 * resource.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.NoCameraPresentLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class NoCameraPresentDialog : RoundedBaseDialog() {

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialogNoCamera: DialogFragment = NoCameraPresentDialog()
            // The style is set before show, because DialogFragment applies it when it creates the
            // dialog.
            dialogNoCamera.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialogNoCamera.show(fragmentManager, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base onCreateView, whose view is returned; the setup
        // after that call needs the binding to exist.
        binding = NoCameraPresentLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setDismissOnOutsideTouch(true)
        TooltipCompat.setTooltip(requireBinding().image, getString(R.string.o8))
        requireBinding().image.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        // The width is capped by both the content width and a dimension resource; for example, 360
        // against 480 px gives 360.
        return min(
            ScreenUtility.getContentSize(requireActivity()).width.toInt(),
            resources.getDimensionPixelSize(R.dimen.J)
        )
    }

    private fun requireBinding(): NoCameraPresentLayoutBinding =
        binding!! as NoCameraPresentLayoutBinding
}
