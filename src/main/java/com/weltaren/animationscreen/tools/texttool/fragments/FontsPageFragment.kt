/*
 * Builds two font lists, one of bundled font resources and one of the three platform typefaces,
 * and shows one of them at a time in a RecyclerView through FontsAdapter. onCreateView fills both
 * lists and wires the row and tab listeners, then taps the secondary button in code so the first
 * tab is set the same way a user tap would set it. onClick swaps which list the adapter shows and
 * clears the highlighted row. A row tap sends that font's definition to the injected text editor,
 * highlights the row and posts true to the activity-scoped view model.
 */
package com.weltaren.animationscreen.tools.texttool.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupTextToolFontlistBinding
import com.weltaren.animationscreen.tools.texttool.adapters.FontsAdapter
import com.weltaren.animationscreen.tools.texttool.adapters.FontsAdapter.FontSettings
import com.evnenor.tools.texttool.model.FontsDefinitions
import com.evnenor.tools.texttool.model.fontFamily
import com.weltaren.animationscreen.tools.texttool.viewmodels.ITextToolViewModel
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Fragment with fonts selection. */
@AndroidEntryPoint
class FontsPageFragment : Hilt_FontsPageFragment(), View.OnClickListener {

    /**
     * Set in onCreateView, so reading binding before that point throws a NullPointerException at
     * the !! in the getter.
     */
    private var _binding: PopupTextToolFontlistBinding? = null
    val binding: PopupTextToolFontlistBinding
        get() = _binding!!

    @Inject
    lateinit var textEditor: ITextEditor

    /**
     * Both lists belong to the fragment and are cleared and refilled in each onCreateView, so a
     * recreated view does not add duplicate entries.
     */
    private var customFonts: MutableList<FontSettings> = mutableListOf()
    private var systemFonts: MutableList<FontSettings> = mutableListOf()

    /**
     * Scoped to the activity, so any other fragment in the same activity that observes this view
     * model's data event sees the post from a font selection.
     */
    val viewModel: ITextToolViewModel by activityViewModels<TextToolViewModel>()

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onCreateView.
     */
    private val fontsAdapter = FontsAdapter()

    /**
     * Select item in fonts list.
     *
     * @param view View.
     * @param position Item position.
     */
    private fun onFontItemClick(view: View, position: Int) {
        // The position indexes whichever list onClick last gave the adapter, so the same position
        // means a different font under each tab.
        applyFont(fontsAdapter.getFont(position).font)
        fontsAdapter.selectedPosition = position
        // Tells observers of the shared data event that a selection was made; it fires only after
        // the editor has already been updated.
        viewModel.getDataEvent().setValue(true)
    }

    /** Occurs when one of tabs selected. */
    override fun onClick(view: View) {

        // Only the gr and Oq ids change state, and a view with any other id leaves the adapter
        // untouched.
        when (view.id) {
            // Custom fonts
            R.id.gr -> {
                fontsAdapter.fonts = customFonts
                // The highlight is cleared because the old index would point into the other list.
                // For example, custom position 5 has no row in the three-item system list.
                fontsAdapter.selectedPosition = RecyclerView.NO_POSITION
                binding.secondaryButton.isChecked = true
            }

            // System fonts
            R.id.Oq -> {
                fontsAdapter.fonts = systemFonts
                fontsAdapter.selectedPosition = RecyclerView.NO_POSITION
                binding.primaryButton.isChecked = true
            }
        }
    }

    /**
     * Occurs when fragment instantiate it's view according it's layout.
     * Fragment lifecycle callback.
     *
     * @param inflater LayoutInflater instance.
     * @param container Fragments container.
     * @param bundle Saved instance state bundle.
     * @return Fragment view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The base result is discarded, and the returned view comes from the binding inflated
        // next.
        super.onCreateView(inflater, container, bundle)
        _binding = PopupTextToolFontlistBinding.inflate(inflater, container, false)

        binding.fontList.let {
            it.adapter = fontsAdapter

            // Each row tap is forwarded with its view and adapter position to onFontItemClick.
            fontsAdapter.setClickListener { view, position ->
                onFontItemClick(view, position)
            }
        }

        // The adapter is handed customFonts before it is filled. The performClick at the end
        // assigns the list again once it is full.
        customFonts.clear()
        fontsAdapter.fonts = customFonts
        // Custom fonts
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontNotoSans,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.noto_sans),
                0
            )
        )
        // The order of these add calls fixes each font's list position, with Noto Sans at 0 and
        // Exo at 1.
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontExo,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.exo),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontFrederickaGreat,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.fredericka_great),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontGreatVibes,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.great_vibes),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontLato,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.lato),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontMarvel,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.marvel),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontNixieOne,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.nixie_one),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontOpenDyslexic,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.open_dyslexic),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontOpenSans,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.open_sans),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontReshanHeader,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.reshan_header),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontReshanMain,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.reshan_main),
                0
            )
        )
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontRoboto,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.roboto),
                0
            )
        )
        // Tangerine is the 13th and last custom entry, at position 12.
        customFonts.add(
            FontSettings(
                FontsDefinitions.FontTangerine,
                ResourcesCompat.getFont(requireContext(), com.weltaren.whiteboard.sdk.R.font.tangerine),
                0
            )
        )
        // System fonts
        systemFonts.clear()
        // The system tab holds the platform's sans serif, serif and monospace typefaces at
        // positions 0, 1 and 2.
        systemFonts.add(
            FontSettings(
                FontsDefinitions.SystemSansSerif,
                Typeface.SANS_SERIF,
                0
            )
        )
        systemFonts.add(
            FontSettings(
                FontsDefinitions.SystemSerif,
                Typeface.SERIF,
                0
            )
        )
        systemFonts.add(
            FontSettings(
                FontsDefinitions.SystemMonospace,
                Typeface.MONOSPACE,
                0
            )
        )

        // Button handlers here
        binding.secondaryButton.setOnClickListener(this)
        // Both tab buttons share the fragment's onClick, which tells them apart only by view id.
        binding.primaryButton.setOnClickListener(this)
        // This runs after both lists are filled, so onClick assigns a complete list and resets the
        // selection to NO_POSITION before the view is returned.
        binding.secondaryButton.performClick()
        return binding.root
    }

    /**
     * Occurs when user selects a font.
     *
     * @param fontSettings Font definition to apply.
     */
    fun applyFont(fontSettings: FontsDefinitions) {
        // Only the font definition reaches the editor, through its fontFamily property, and the
        // Typeface kept in FontSettings is not passed here.
        textEditor.setFontFamily(fontSettings.fontFamily)
    }
}
