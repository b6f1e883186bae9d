/*
 * A page that lets the user pick one of four text alignments for the injected text editor.
 * onCreateView inflates the binding. onViewCreated builds the items from the editor's current
 * state, attaches the alignment adapter and registers a click handler. The handler forwards the
 * chosen alignment to the editor. The editor is injected before these view callbacks, so
 * createAlignmentItems can read its state.
 */
package com.weltaren.animationscreen.tools.texttool.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupTextToolFontListSizeBinding
import com.weltaren.animationscreen.tools.texttool.adapters.AlignmentsAdapter
import com.weltaren.animationscreen.tools.texttool.adapters.FormattingOptionsAdapter
import com.weltaren.whiteboard.sdk.api.text.editor.ITextEditor
import com.weltaren.whiteboard.sdk.source.wrappers.TextAlignment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlignmentsOptionsPageFragment : Hilt_AlignmentsOptionsPageFragment() {

    /**
     * One adapter lives for the fragment's whole life. Each time the view is created, it gets a
     * fresh item list.
     */
    val alignmentsAdapter = AlignmentsAdapter()

    private var _binding: PopupTextToolFontListSizeBinding? = null

    /**
     * Throws NullPointerException if accessed before onCreateView sets _binding.
     */
    val binding: PopupTextToolFontListSizeBinding
        get() = _binding!!

    @Inject
    lateinit var textEditor: ITextEditor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PopupTextToolFontListSizeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alignmentsAdapter.setItems(createAlignmentItems())
        binding.fontSizeList.adapter = alignmentsAdapter

        // This runs after the adapter's toggle, so the list already shows the new choice when the
        // editor is updated.
        alignmentsAdapter.setClickListener { v, item ->
            onAlignmentSelected(this, v, item)
        }
    }

    private fun onAlignmentSelected(fragment: AlignmentsOptionsPageFragment, view: View, item: FormattingOptionsAdapter.Item<*>) {
        // Items whose action is not a TextAlignment are ignored. All four items built below carry
        // one.
        val alignment = item.action as? TextAlignment
        if (alignment != null) {
            fragment.textEditor.setAlignment(alignment)
        }
    }

    /**
     * Sets the flag that the adapter's bind copies into the row's checkbox.
     */
    fun setItemSelected(item: AlignmentsAdapter.AlignmentItem<*>, condition: Boolean) {
        item.apply { selected = condition }
    }

    fun createAlignmentItems(): List<FormattingOptionsAdapter.Item<*>> {
        // The store's value must be an ITextEditor.State, or this cast throws. If the alignment is
        // Center, only the Center item starts selected. If it matches none of the four, no item
        // starts selected.
        val alignment = (textEditor.store.value as ITextEditor.State).alignment
        val items = mutableListOf<FormattingOptionsAdapter.Item<*>>()

        // The adding order fixes the list positions: Left 0, Center 1, Right 2, Justified 3.
        items.add(AlignmentsAdapter.AlignmentItem<TextAlignment>(
            resources.getString(R.string.f2),
            TextAlignment.Left,
            R.drawable.u1
        ).also { item ->
            setItemSelected(item, alignment == TextAlignment.Left)
        })

        items.add(AlignmentsAdapter.AlignmentItem<TextAlignment>(
            resources.getString(R.string.A1),
            TextAlignment.Center,
            R.drawable.s1
        ).also { item ->
            setItemSelected(item, alignment == TextAlignment.Center)
        })

        items.add(AlignmentsAdapter.AlignmentItem<TextAlignment>(
            resources.getString(R.string.C2),
            TextAlignment.Right,
            R.drawable.v1
        ).also { item ->
            setItemSelected(item, alignment == TextAlignment.Right)
        })

        items.add(AlignmentsAdapter.AlignmentItem<TextAlignment>(
            resources.getString(R.string.d2),
            TextAlignment.Justified,
            R.drawable.t1
        ).also { item ->
            setItemSelected(item, alignment == TextAlignment.Justified)
        })

        return items
    }
}
