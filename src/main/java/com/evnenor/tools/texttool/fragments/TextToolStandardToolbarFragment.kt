/*
 * Implements the standard text tool toolbar on top of TextToolToolbarFragment. It inflates and
 * binds the toolbar layout and hands the base class its LinearLayout through getToolbarLayout. In
 * setupViews it connects each button either to a dialog helper or to a view model call for size,
 * editability, alignment or formatting. The change callbacks push values back into the buttons,
 * and onFontChanged refreshes every control from one font at once. Many views are optional in the
 * binding, so those are reached only through safe calls.
 */
package com.evnenor.tools.texttool.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.TextToolToolbarLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.enums.AlignmentType
import com.evnenor.tools.texttool.model.enums.ScriptType
import com.evnenor.tools.texttool.model.enums.TextFormatType
import java.util.Locale

public class TextToolStandardToolbarFragment : TextToolToolbarFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; getToolbarLayout, onViewCreated and
     * setupViews assert that it is non-null, so they must run while the view exists.
     */
    @JvmField
    var binding: TextToolToolbarLayoutBinding? = null

    override fun getToolbarLayout(): LinearLayout? {
        return this.binding!!.textToolToolbar
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.text_tool_toolbar_layout, container, false)

        this.binding = TextToolToolbarLayoutBinding.bind(root)
        return this.binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentDesc = this.getString(R.string.common_message_more_options)
        val binding = this.binding!!
        TooltipCompat.setTooltip(binding.textToolToolbarMore, contentDesc)
    }

    override fun setupViews() {
        val binding = this.binding!!
        binding.textToolToolbarColorPicker.setOnClickListener { v ->
            showColorPickerDialog(v)
        }
        binding.textToolToolbarFont.setOnClickListener { v ->
            showFontsDialog(v)
        }
        binding.textToolToolbarFontSize.setOnClickListener { v ->
            showFontSizeDialog(v)
        }

        val moreButton = binding.textToolToolbarMore
        moreButton?.setOnClickListener { v ->
            showFormattingDialog(v)
        }

        binding.textToolToolbarAlignments?.setOnClickListener { v ->
            showAlignmentsDialog(v)
        }
        // The increment and decrement buttons pass the fixed values 1 and -1 to setFontSize
        // instead of reading the current size here.
        binding.textToolToolbarBorderIncrementSize.setOnClickListener { v ->
            viewModel!!.setFontSize(1)
        }
        binding.textToolToolbarBorderDecrementSize.setOnClickListener { v ->
            viewModel!!.setFontSize(-1)
        }
        // Toggles editability by reading the current value from the view model and writing back
        // its negation.
        binding.textToolToolbarBorder?.setOnClickListener { v ->
            viewModel!!.setEditable(!viewModel!!.isEditable())
        }

        binding.textToolToolbarAlignLeft?.setOnClickListener { v ->
            viewModel!!.setAlignment(AlignmentType.Left)
        }

        binding.textToolToolbarAlignCenter?.setOnClickListener { v ->
            viewModel!!.setAlignment(AlignmentType.Center)
        }

        binding.textToolToolbarAlignRight?.setOnClickListener { v ->
            viewModel!!.setAlignment(AlignmentType.Right)
        }

        binding.textToolToolbarJustified?.setOnClickListener { v ->
            viewModel!!.setAlignment(AlignmentType.Justified)
        }

        // Each format toggle requests the opposite of the button's current selected state; the
        // click itself does not change isSelected, which onFontChanged sets from the font.
        binding.textToolToolbarSuperscript?.setOnClickListener { v ->
            viewModel!!.setFormatEnabled(TextFormatType.Superscript, !v.isSelected)
        }

        binding.textToolToolbarSubscript?.setOnClickListener { v ->
            viewModel!!.setFormatEnabled(TextFormatType.Subscript, !v.isSelected)
        }

        binding.textToolToolbarBold?.setOnClickListener { v ->
            viewModel!!.setFormatEnabled(TextFormatType.Bold, !v.isSelected)
        }

        binding.textToolToolbarItalic?.setOnClickListener { v ->
            viewModel!!.setFormatEnabled(TextFormatType.Italic, !v.isSelected)
        }

        binding.textToolToolbarUnderline?.setOnClickListener { v ->
            viewModel!!.setFormatEnabled(TextFormatType.Underline, !v.isSelected)
        }
    }

    override fun onFontChanged(font: MCFont) {
        // Skips the whole update once onDestroyView has cleared the binding, so no view is touched
        // after that.
        if (this.binding == null) {
            return
        }
        val binding = this.binding!!

        val isEditable = viewModel!!.isEditable()
        // The border button's selected state follows whether the text is editable.
        TextToolToolbarFragment.setSelectedState(binding.textToolToolbarBorder, isEditable)

        // The picker shows two colors: its stroke comes from the font's color and its fill from
        // the view model's text color.
        val color = viewModel!!.getTextColor()

        val textColor = font.color!!.value
        binding.textToolToolbarColorPicker.setColorStroke(textColor)
        binding.textToolToolbarColorPicker.setColorFill(color.value)
        binding.textToolToolbarFont.text = font.fontDefinition.getFontDisplayName()
        binding.textToolToolbarFontSize.text = font.size.toString()

        TextToolToolbarFragment.setSelectedState(binding.textToolToolbarBold, font.fontDefinition.isBold())
        TextToolToolbarFragment.setSelectedState(binding.textToolToolbarItalic, font.fontDefinition.isItalic())

        val strike = binding.textToolToolbarStrike
        if (strike != null) {
            TextToolToolbarFragment.setSelectedState(strike, font.strikethrough)
            // OR-ing the paint flag draws the Strike button's own label struck through, and
            // Underline below does the same, so each button previews its style; OR keeps the
            // existing flags, and repeated calls change nothing further.
            strike.paintFlags = strike.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val underline = binding.textToolToolbarUnderline
        if (underline != null) {
            TextToolToolbarFragment.setSelectedState(binding.textToolToolbarUnderline, font.underline)
            underline.paintFlags = underline.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Superscript and subscript both come from the single scriptType value, so at most one of
        // the two buttons ends up selected.
        TextToolToolbarFragment.setSelectedState(binding.textToolToolbarSuperscript, font.scriptType == ScriptType.Superscript)
        TextToolToolbarFragment.setSelectedState(binding.textToolToolbarSubscript, font.scriptType == ScriptType.Subscript)
        this.updateAlignmentButtons(font.alignment)
    }

    override fun onTextColorChanged(color: Int?) {
        // A null color leaves the current fill unchanged.
        if (color != null) {
            this.binding?.textToolToolbarColorPicker?.setColorFill(color)
        }
    }

    override fun onFontNameChanged(fontName: String?) {
        this.binding?.textToolToolbarFont?.text = fontName
    }

    override fun onFontSizeChanged(fontSize: Int?) {
        // Formats with the default locale; a null size is printed by %d as the text "null".
        this.binding?.textToolToolbarFontSize?.text = String.format(Locale.getDefault(), "%d", fontSize)
    }

    /**
     * The value received here sets the color picker's stroke, the same place onFontChanged puts
     * the font color; null leaves it unchanged.
     */
    override fun onAlignmentChanged(color: Int?) {
        if (color != null) {
            this.binding?.textToolToolbarColorPicker?.setColorStroke(color)
        }
    }
}
