/*
 * A popup dialog with a bottom-centered arrow that hosts one of two color pickers, chosen by the
 * "PaletteMode" argument: a color wheel for Custom, and a hex editor otherwise. show() packs the
 * starting color, the mode name and the boolean target flag into one bundle. onCreateDialog adds
 * the matching child fragment once and gives it that same bundle, so the child reads the target
 * flag and the starting color itself. The dialog, the child fragments and the other dialogs all
 * fetch the same activity-scoped ChangeBackgroundPatternViewModel.
 */
package com.evnenor.backgroundpatterns.views

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.evnenor.backgroundpatterns.enums.PaletteMode
import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.viewmodel.IChangeBackgroundPatternViewModel
import com.evnenor.core.types.MCColor
import com.evnenor.evnenor.R
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility

class BackgroundPatternsCustomAndHexPaletteDialog: BaseCustomDialog() {

    var viewModel: IChangeBackgroundPatternViewModel? = null

    /**
     * In Custom mode the wheel fragment supplies the visible surface, so the dialog background is
     * transparent. Otherwise it uses the theme's colorSurface, or white when there is no context.
     */
    override fun getBackgroundColor(): Int {
        return when (getPaletteMode()) {
            PaletteMode.Custom -> Color.TRANSPARENT
            else -> context?.let { AppThemeUtility.resolveThemeAttr(it, com.google.android.material.R.attr.colorSurface) } ?: Color.WHITE
        }
    }

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition {
        return CustomBaseDialogLayout.ArrowPosition.BOTTOM
    }

    override fun getArrowSidePosition(): CustomBaseDialogLayout.ArrowSidePosition {
        return CustomBaseDialogLayout.ArrowSidePosition.CENTER
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutResId(): Int {
        return R.layout.standard_empty_frame
    }

    /**
     * The mode is stored by its enum name and parsed back with valueOf. A missing bundle, missing
     * key or null string gives Hex. A name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    fun getPaletteMode(): PaletteMode {
        return if (arguments != null && requireArguments().containsKey("PaletteMode")) {
            requireArguments().getString("PaletteMode")?.let { PaletteMode.valueOf(it) } ?: PaletteMode.Hex
        } else {
            PaletteMode.Hex
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        AndroidUtility.setupDialogWindow(dialog.window)

        // The check skips adding a second child when the fragment manager has already restored
        // one, for example after recreation.
        if (childFragmentManager.findFragmentById(R.id.root) == null) {
            val fragment = if(getPaletteMode() == PaletteMode.Custom) {
                BackgroundPatternsCustomPaletteFragment().apply {
                    // The starting color comes from the parcelable "BackgroundColor" and is white
                    // when it is absent or null.
                    val color = this@BackgroundPatternsCustomAndHexPaletteDialog.arguments?.let {
                        if (it.containsKey("BackgroundColor")) {
                            BundleCompat.getParcelable(it, "BackgroundColor", MCColor::class.java)?.mColor ?: Color.WHITE
                        } else {
                            Color.WHITE
                        }
                    } ?: Color.WHITE
                    setSelectedColor(color)
                    // The wheel's HSV value is forced to 1, so the color starts at full
                    // brightness. For example, an HSV of (0, 1, 0.5) becomes (0, 1, 1), pure red.
                    // The wheel fragment hides its brightness seekbar, so this level cannot be
                    // changed afterward.
                    colorSettings?.let {
                        it.setValue(1F)
                        val hsv = it.hsv
                        hsv[2] = 1F
                        val color: Int = Color.HSVToColor(hsv)
                        it.setColor(color)
                        it.setAlpha(Color.alpha(color))
                    }
                }
            } else {
                BackgroundPatternsHexPaletteFragment()
            }

            // The child gets the dialog's own argument bundle, which is how it receives
            // "SetBackgroundOrBackgroundPatternColor" and "BackgroundColor".
            fragment.arguments = arguments
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.root, fragment)
            fragmentTransaction.commit()
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ChangeBackgroundPatternViewModel::class.java)
    }

    companion object {
        /**
         * A null fragmentManager throws NullPointerException at the !! when show is called. The
         * palette mode travels as its toString name to match valueOf in getPaletteMode.
         */
        fun show(
            fragmentManager: FragmentManager?,
            anchor: View?,
            backgroundColor: MCColor?,
            paletteMode: PaletteMode,
            setBackgroundOrBackgroundPatternColor: Boolean
        ) {
            val bundle = Bundle()
            bundle.putParcelable("BackgroundColor", backgroundColor)
            bundle.putString("PaletteMode", paletteMode.toString())
            bundle.putBoolean("SetBackgroundOrBackgroundPatternColor", setBackgroundOrBackgroundPatternColor)
            BackgroundPatternsCustomAndHexPaletteDialog().apply {
                arguments = bundle
                setStyle(android.app.DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
                setAnchorView(anchor)
                show(fragmentManager!!, null)
            }
        }
    }

}
