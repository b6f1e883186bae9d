package com.weltaren.animationscreen.tools.texttool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.databinding.PopupTextToolFontListSizeBinding
import com.weltaren.animationscreen.tools.texttool.adapters.FontsSizeAdapter
import com.weltaren.animationscreen.tools.texttool.viewmodels.ITextToolViewModel
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment with font sizes selection.
 */
@AndroidEntryPoint
class SizePageFragment : Hilt_SizePageFragment() {

    @Inject
    lateinit var textEditor: ITextEditor

    private var _binding: PopupTextToolFontListSizeBinding? = null
    private val binding: PopupTextToolFontListSizeBinding
        get() = _binding!!

    private val sizeAdapter = FontsSizeAdapter()

    private val viewModel: ITextToolViewModel by activityViewModels<TextToolViewModel>()

    /**
     * Occurs when user selected specific size.
     * Applies selected size to a text editor.
     *
     * @param view Clicked view.
     * @param position Position of clicked item.
     */
    private fun onSizeItemClick(view: View, position: Int) {
        sizeAdapter.selectPosition(position)
        // The size is taken by position from the list that the adapter was given in onCreateView.
        textEditor.setSize(sizeAdapter.getSize(position).toDouble())
        viewModel.getDataEvent().setValue(true)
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
        super.onCreateView(inflater, container, bundle)
        _binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false)
        sizeAdapter.setSizes(getFontSizes())
        binding.fontSizeList.adapter = sizeAdapter
        // This must run after the binding is inflated and the sizes are set, because it reads the
        // list and its positions.
        selectCurrentSize()
        sizeAdapter.setClickListener { view, position -> onSizeItemClick(view, position) }
        return binding.root
    }

    /**
     * Generates all available for selection sizes.
     * Starts with [MIN_FONT_SIZE] and ends before [MAX_FONT_SIZE].
     *
     * @return Sorted list of available sizes.
     */
    fun getFontSizes(): MutableList<Int> {
        return mutableListOf<Int>().apply {
            // The upper bound is excluded, so the list holds 97 sizes, from 3 to 99.
            for (i in MIN_FONT_SIZE until MAX_FONT_SIZE) {
                add(i)
            }
        }
    }

    /**
     * Method is used to highlight in UI font size applied to a text editor.
     * Uses current text editor size and mark/highlights it.
     */
    fun selectCurrentSize() {
        // The editor's size is truncated to an Int. Position is size minus MIN_FONT_SIZE, so a
        // size of 12 maps to position 9.
        val current = textEditor.store.value.size.toInt()

        // Position of the current size in the list
        binding.fontSizeList.scrollToPosition(current - MIN_FONT_SIZE)
    }

    companion object {
        private const val MIN_FONT_SIZE = 3
        private const val MAX_FONT_SIZE = 100
    }
}
