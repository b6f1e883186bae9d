/*
 * Shows a popup that lists PDF import layouts. Tapping one publishes the matching PdfImportMode on
 * importModeEvent of the page-selection view model and dismisses the popup. The view model is
 * fetched with the activity as owner, so the dialog shares one instance with other screens of that
 * activity. onCreateView sets viewBinding first, because binding casts it. Then it wires the
 * clicks, gets the view model and hides the separate-slides option when the arguments ask for
 * that.
 */
package com.weltaren.animationscreen.pdfpageselection.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PdfImportModeDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout.ArrowPosition
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.viewmodels.IPdfPageSelectionViewModel
import com.weltaren.animationscreen.pdfpageselection.viewmodels.PdfPageSelectionViewModel
import com.weltaren.common.ExplainApplication

class PdfImportModeDialog : BaseCustomDialog() {

    companion object {

        /**
         * anchorView is assigned after show(), which only commits a fragment transaction. No
         * arguments are set here, so the separate-slides option stays visible in dialogs created
         * this way.
         */
        fun show(fragmentManager: FragmentManager, anchor: View?): PdfImportModeDialog {
            val instance = PdfImportModeDialog()
            instance.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            instance.show(fragmentManager, null)
            instance.anchorView = anchor
            return instance

        }
    }

    /**
     * Stays null if no activity is attached when the view is created. In that case the select
     * methods only dismiss.
     */
    private var viewModel: IPdfPageSelectionViewModel? = null
    private fun initViewModel() {
        activity?.let {
            viewModel = ViewModelProvider(it).get(PdfPageSelectionViewModel::class.java)
        }
    }

    /**
     * Usable only after onCreateView has assigned viewBinding. If viewBinding is null or of
     * another type, the cast throws.
     */
    val binding: PdfImportModeDialogLayoutBinding
        get() {
            return viewBinding as PdfImportModeDialogLayoutBinding
        }


    override fun getContentWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.u0)
    }

    override fun getContentHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDefaultWidth(): Int {
        return AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)
    }

    override fun getArrowPosition(): ArrowPosition {
        // Screens under 800dp wide get the arrow at the bottom. Wider screens pick a side from the
        // application's layout direction, for example LEFT for left-to-right. When the dialog
        // isn't added, its own resources are skipped and the application's are used.
        if (isAdded && resources.configuration.screenWidthDp < 800) {
            return ArrowPosition.BOTTOM
        }
        return if (ExplainApplication.getInstance().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            ArrowPosition.LEFT // left
        } else {
            ArrowPosition.RIGHT
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = PdfImportModeDialogLayoutBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        bindClickListeners()
        setOutsideTouchDismiss(true)
        initViewModel()
        updateOptionVisibility()
        return view
    }

    fun updateOptionVisibility() {
        if (isSeparateSlidesHidden()) {
            binding.thirdButton.visibility = View.GONE
            binding.separator.visibility = View.GONE
        }
    }

    private fun isSeparateSlidesHidden(): Boolean {
        // True only when the key is present and set to true. Missing arguments or a missing key
        // leave the option visible.
        return arguments?.containsKey("HideSeparateSlidesModeKey") == true &&
                    (arguments?.getBoolean("HideSeparateSlidesModeKey") ?: false)
    }

    /**
     * Each select method sets the mode synchronously before dismissing, so observers already hold
     * the new value as the dialog closes. A direct value assignment needs the main thread, where
     * click handlers run.
     */
    fun selectGrid() {
        viewModel?.importModeEvent?.value = PdfImportMode.Grid
        dismiss()
    }

    fun selectHorizontal() {
        viewModel?.importModeEvent?.value = PdfImportMode.Horizontal
        dismiss()
    }

    fun selectVertical() {
        viewModel?.importModeEvent?.value = PdfImportMode.Vertical
        dismiss()
    }

    fun selectSeparateSlides() {
        viewModel?.importModeEvent?.value = PdfImportMode.SeparateSlides
        dismiss()
    }

    fun selectStacked() {
        viewModel?.importModeEvent?.value = PdfImportMode.Stacked
        dismiss()
    }

    /**
     * Buttons and modes are not in the same order: first is Grid, second Horizontal, third
     * SeparateSlides, fourth Stacked and fifth Vertical. Tapping the title only dismisses.
     */
    private fun bindClickListeners() = binding.let { binding ->
        binding.titleText.setOnClickListener { this.dismiss() }
        binding.firstButton.setOnClickListener { selectGrid() }
        binding.fourthButton.setOnClickListener { selectStacked() }
        binding.secondButton.setOnClickListener { selectHorizontal() }
        binding.fifthButton.setOnClickListener { selectVertical() }
        binding.thirdButton.setOnClickListener { selectSeparateSlides() }

    }


}
