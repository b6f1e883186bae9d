/*
 * Hosts a color picker dialog whose body is either a custom color-wheel fragment or a hex-entry
 * fragment, chosen by the PaletteMode stored in its arguments. showDialog writes the start color,
 * the mode and the background-or-pattern flag into one Bundle. Later, addPaletteFragment hands
 * that same Bundle to the child, which reads the color and flag through the keys defined here. The
 * mode also decides the dialog width.
 */
package com.weltaren.animationscreen.changebackground.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility
import com.google.android.material.R as BaseR
import com.evnenor.backgroundpatterns.enums.PaletteMode
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.getPackedInt

class BackgroundPatternsCustomAndHexPaletteDialog : BaseCustomDialog() {

    companion object {
        /**
         * Builds, shows and returns the dialog so the caller can keep a handle on it; the anchor
         * is passed to setAnchorView as given, null included.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            anchor: View?,
            startColor: Color?,
            pattern: PaletteMode,
            backgroundOrBackgroundPattern: Boolean
        ): DialogFragment {
            val args = Bundle().apply {
                // A null startColor still stores the key, so getBackgroundColorArg later finds the
                // key with a null value and returns -1.
                putParcelable(ARG_BACKGROUND_COLOR, startColor)
                // Stored as a string and read back with PaletteMode.valueOf, so both sides must
                // agree on the enum name.
                putString(ARG_HEX_OR_CUSTOM_PALETTE_MODE, pattern.toString())
                putBoolean(ARG_CHANGE_BACKGROUND_OR_PATTERN, backgroundOrBackgroundPattern)
            }

            val dialog = BackgroundPatternsCustomAndHexPaletteDialog().apply {
                arguments = args
                setStyle(STYLE_NORMAL, R.style.b)
                setAnchorView(anchor)
            }

            dialog.show(fragmentManager, null)

            return dialog
        }

        const val ARG_BACKGROUND_COLOR = "BackgroundColor"
        const val ARG_HEX_OR_CUSTOM_PALETTE_MODE = "PaletteMode"
        const val ARG_CHANGE_BACKGROUND_OR_PATTERN = "SetBackgroundOrBackgroundPatternColor"
    }

    override fun getLayoutId(): Int = R.layout.E3

    override fun getDefaultWidth(): Int =
        if (getPaletteMode() == PaletteMode.Custom)
            0
        else
            context?.let { AppThemeUtility.resolveThemeAttr(it, BaseR.attr.o) }
                ?: -1

    override fun getDefaultArrowSide(): CustomBaseDialogLayout.ArrowSidePosition =
        CustomBaseDialogLayout.ArrowSidePosition.CENTER

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.BOTTOM

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        AndroidUtility.configureSoftInput(dialog.window)
        // Called before the view exists; commit() only schedules the transaction, which targets
        // the R.id.Cn container of the layout.
        addPaletteFragment()
        return dialog
    }

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getBackgroundColorArg(): Int {
        // Gives -1 when there are no arguments, no color key, or a key holding null.
        val arguments = this.arguments ?: return -1
        if (arguments.containsKey(ARG_BACKGROUND_COLOR)) {
            val backgroundColor = BundleCompat.getParcelable(
                arguments,
                ARG_BACKGROUND_COLOR,
                Color::class.java
            )
            return backgroundColor?.getPackedInt() ?: -1
        }
        return -1
    }

    fun getPaletteMode(): PaletteMode {
        val arguments = this.arguments ?: return PaletteMode.Hex
        return if (arguments.containsKey(ARG_HEX_OR_CUSTOM_PALETTE_MODE)) {
            // A missing key or a null string falls back to Hex; a string that names no PaletteMode
            // makes valueOf throw IllegalArgumentException.
            arguments.getString(ARG_HEX_OR_CUSTOM_PALETTE_MODE)?.let { PaletteMode.valueOf(it) } ?: PaletteMode.Hex
        } else {
            PaletteMode.Hex
        }
    }

    fun addPaletteFragment() {

        val f = childFragmentManager.findFragmentById(R.id.Cn)
        // Adds nothing when the container already holds a fragment, such as one restored with a
        // recreated dialog, so a second palette is never stacked on top.
        if (f == null) {

            val fragment = if (getPaletteMode() == PaletteMode.Custom) {
                BackgroundPatternsCustomPaletteFragment().also { fr ->
                    fr.setColor(getBackgroundColorArg())
                    fr.setBrightness(1F)
                }
            }
            else
                BackgroundPatternsHexPaletteFragment()

            // The child gets this dialog's own arguments Bundle, from which it reads the start
            // color and the background-or-pattern flag.
            fragment.arguments = arguments
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.Cn,
                    fragment
                )
                .commit()
        }
    }
}
