package com.weltaren.animationscreen.tools.texttool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupTextToolFontListSizeBinding
import com.weltaren.animationscreen.tools.texttool.adapters.FormattingOptionsAdapter
import com.weltaren.animationscreen.tools.texttool.adapters.FormattingOptionsAdapter.Item
import com.evnenor.tools.texttool.model.enums.TextFormatType
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Fragment with formatting buttons selection.
 */
@AndroidEntryPoint
class FormattingOptionsPageFragment : Hilt_FormattingOptionsPageFragment() {

    /**
     * The editor is injected by Hilt. It is read when the items are built and written when an
     * option is toggled.
     */
    @Inject
    lateinit var textEditor: ITextEditor

    private var _binding: PopupTextToolFontListSizeBinding? = null
    private val binding: PopupTextToolFontListSizeBinding
        get() = _binding!!

    private val formatAdapter = FormattingOptionsAdapter()

    /** Occurs when use selects a text formatting type. */
    private fun onFormatItemClick(view: View, item: Item<*>) {
        // Update component state and font style
        when (item.action) {
            // Each branch copies the item's selected flag into the editor, so the adapter is
            // expected to flip that flag before it calls the listener.
            TextFormatType.Bold -> textEditor.setBold(item.selected)

            TextFormatType.Italic -> textEditor.setItalics(item.selected)

            TextFormatType.Underline -> textEditor.setUnderline(item.selected)

            TextFormatType.Strike -> textEditor.setStrikethrough(item.selected)

            TextFormatType.Subscript -> textEditor.setSubscript(item.selected)

            TextFormatType.Superscript -> textEditor.setSuperscript(item.selected)
        }
    }

    /**
     * Method for building list of available formatting options.
     * All options/items are checkable, this method initializes their initial state (selected/unselected).
     *
     * @return List of [Item] instances.
     */
    private fun buildItems(): MutableList<Item<*>> {
        // The order of the items here sets the order of the rows. Each item starts with the state
        // the editor's store holds at the moment this list is built.
        return mutableListOf<Item<*>>().apply {
            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Bold),
                action = TextFormatType.Bold
            ).also { item ->
                add(item)

                // Update initial state
                applyItemState(item, textEditor.store.value.isBold)
            }

            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Italic),
                action = TextFormatType.Italic
            ).also { item ->
                add(item)

                applyItemState(item, textEditor.store.value.isItalics)
            }

            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Underline),
                action = TextFormatType.Underline
            ).also { item ->
                add(item)

                applyItemState(item, textEditor.store.value.isUnderline)
            }

            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Striketrough),
                action = TextFormatType.Strike
            ).also { item ->
                add(item)

                applyItemState(item, textEditor.store.value.isStrikethrough)
            }

            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Subscript),
                action = TextFormatType.Subscript
            ).also { item ->
                add(item)

                applyItemState(item, textEditor.store.value.isSubscript)
            }

            Item<TextFormatType>(
                title = resources.getString(R.string.AccessibilityActionText_Superscript),
                action = TextFormatType.Superscript
            ).also { item ->
                add(item)

                applyItemState(item, textEditor.store.value.isSuperscript)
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
        super.onCreateView(inflater, container, bundle)
        // The items are filled in onViewCreated, not here, so that they are built only once the
        // view exists.
        _binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Occurs after fragments view created internally.
     * Initializes items in formatting options list (adapter),
     * sets selection listener.
     * Fragment lifecycle callback.
     *
     * @param view Fragment's view.
     * @param bundle bundle Saved instance state bundle.
     */
    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)

        // Set predefined items list
        formatAdapter.setItems(buildItems())
        // The items are set before the adapter is attached to the list, so the first layout pass
        // already shows their initial state.
        binding.fontSizeList.adapter = formatAdapter
        formatAdapter.setClickListener { formatting, item ->
            onFormatItemClick(formatting, item)
        }
    }

    /**
     * Updates state of an [Item] to the specified value.
     *
     * @param item [Item] instance whose state will be updated.
     * @param state New state for an item.
     */
    fun applyItemState(item: Item<*>, state: Boolean) {
        item.selected = state
    }
}
