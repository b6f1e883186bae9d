/*
 * Drives the sticky-note formatting toolbar by wiring its buttons to the base class's dialogs and
 * mirroring font state back onto those buttons. The binding exists only from onCreateView until
 * onDestroyView. Setup code dereferences it with !!, so it must run inside that window. The change
 * callbacks use safe calls and do nothing once the view is gone. Full font changes and text color
 * changes both retint the background button's sticky-note layer with the current text color.
 */
package com.evnenor.tools.texttool.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.TextToolStickyNoteToolbarLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.views.StickyNoteBackgroundDialog
import java.util.Locale

class TextToolStickyNoteToolbarFragment : TextToolToolbarFragment() {

    /**
     * Cleared in onDestroyView so the fragment stops referencing the destroyed view hierarchy.
     */
    private var binding: TextToolStickyNoteToolbarLayoutBinding? = null

    override fun getToolbarLayout(): LinearLayout {
        return binding!!.textToolToolbar
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            TextToolStickyNoteToolbarLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the copy and background buttons get listeners here; the remaining formatting
        // buttons are wired in setupViews.
        binding!!.apply {
            // Copy places a duplicate of the sticky note beside it and moves editing to it.
            copy.setOnClickListener { viewModel.confirmText() }
            changeBackground.setOnClickListener { showBackgroundDialog(it) }
            TooltipCompat.setTooltip(textToolToolbarMore, getString(R.string.common_message_more_options))
            TooltipCompat.setTooltip(copy, getString(R.string.copy))
            TooltipCompat.setTooltip(changeBackground, getString(R.string.slide_sorter_change_background_color))
        }
    }

    override fun setupViews() {
        binding!!.apply {
            textToolToolbarAlignments.setOnClickListener { showAlignmentsDialog(it) }
            textToolToolbarColorPicker.setOnClickListener { showColorPickerDialog(it) }
            textToolToolbarFont.setOnClickListener { showFontsDialog(it) }
            textToolToolbarFontSize.setOnClickListener { showFontSizeDialog(it) }
            textToolToolbarMore.setOnClickListener { showFormattingDialog(it) }
        }
    }

    /**
     * The picker's stroke takes the font's own color, which must be non-null or !! throws. Its
     * fill takes the view model's text color, which also tints the background layer.
     */
    override fun onFontChanged(settingObject: MCFont) {
        binding?.apply {
            val textColor = viewModel.textColor
            val fillColor = settingObject.color!!

            textToolToolbarColorPicker.setColorStroke(fillColor.value)
            textToolToolbarColorPicker.setColorFill(textColor.value)
            textToolToolbarFont.text = settingObject.fontDefinition.fontDisplayName
            textToolToolbarFontSize.text = settingObject.size.toString()

            updateAlignmentButtons(settingObject.alignment)

            tintStickyNoteBackground(viewModel.textColor.mColor)
        }
    }

    /**
     * A null color is ignored. Otherwise the picker fill and the background layer both follow the
     * new color, matching what onFontChanged does.
     */
    override fun onTextColorChanged(color: Int?) {
        color?.let {
            binding?.textToolToolbarColorPicker?.setColorFill(color)

            tintStickyNoteBackground(color)
        }
    }

    override fun onFontNameChanged(name: String?) {
        binding?.textToolToolbarFont?.text = name
    }

    override fun onFontSizeChanged(size: Int?) {
        // With the default locale, %d renders digits in the user's locale.
        binding?.textToolToolbarFontSize?.text = String.format(Locale.getDefault(), "%d", size)
    }

    override fun onAlignmentChanged(alignmentIconResId: Int?) {
        alignmentIconResId?.let {
            binding?.textToolToolbarColorPicker?.setColorStroke(alignmentIconResId)
        }
    }

    /**
     * Opens the sticky-note background swatches above the toolbar, like the other toolbar dialogs;
     * the button stays selected while the dialog is open.
     */
    private fun showBackgroundDialog(view: View) {
        view.isSelected = true
        val dialog = StickyNoteBackgroundDialog()
        dialog.setAnchorView(view)
        dialog.verticalOffset = dialogOffset
        // When the dialog reports a click, this clears the selected state that was set on the
        // button above.
        dialog.clickListener = Runnable { setSelectedState(view, false) }
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Tints only the sticky_note_background layer; SRC_IN keeps that layer's shape and replaces
     * its color. If the background is not a LayerDrawable or lacks that layer, nothing changes.
     */
    private fun tintStickyNoteBackground(color: Int) {
        val colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        val layerDrawable = (binding?.changeBackground?.background as? LayerDrawable)
        layerDrawable?.findDrawableByLayerId(R.id.sticky_note_background)?.colorFilter = colorFilter
    }
}
