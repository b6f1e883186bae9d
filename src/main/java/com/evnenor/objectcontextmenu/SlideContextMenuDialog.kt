/*
 * Context menu for the slide itself, offering paste, edit-background and clear-all-drawings
 * buttons. onCreateView inflates the layout and builds the view binding by hand, then defers to
 * BaseCustomDialog. onViewCreated then fetches the activity-scoped ObjectInspectorViewModel and
 * sets each button's enabled state from the project clipboard and current slide. It wires each
 * button to a ContextMenuClickListener told apart by an index. The dialog uses a fixed inspector
 * width and wrapped height, with its arrow on top.
 */
package com.evnenor.objectcontextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SlideContextMenuLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.objectcontextmenu.inspectortool.ObjectInspectorViewModel
import contextmenu.ContextMenuClickListener
import contextmenu.ObjectViewCallback

class SlideContextMenuDialog : BaseCustomDialog() {
    internal lateinit var objectInspectorViewModel: ObjectInspectorViewModel

    override fun getLayoutId() = R.layout.slide_context_menu_layout

    override fun getContentWidth() = resources.getDimensionPixelSize(R.dimen.object_context_menu_inspector_width)

    override fun getContentHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth() = DEFAULT_VALUE

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.TOP

    /**
     * Casts the base class's viewBinding; valid only after onCreateView has assigned it.
     */
    private val binding : SlideContextMenuLayoutBinding get() = viewBinding as SlideContextMenuLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout params on the root element are not applied here.
        val rootView = inflater.inflate(R.layout.slide_context_menu_layout, null, false)
        // Each required button is looked up explicitly; a missing one fails at once with its
        // resource name in the message.
        val clearAllDrawings =
            rootView.findViewById<Button>(R.id.clear_all_drawings)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.clear_all_drawings))
        val editBackground =
            rootView.findViewById<Button>(R.id.edit_background)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.edit_background))
        val pasteObjects =
            rootView.findViewById<Button>(R.id.paste_objects)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.paste_objects))

        // The layout root must be a ScrollView for this cast to succeed.
        viewBinding = SlideContextMenuLayoutBinding(
            (rootView as ScrollView),
            clearAllDrawings,
            editBackground,
            pasteObjects
        )
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be fetched before the clipart observer and the button states below read it;
        // activity scope shares it with the activity's other fragments.
        objectInspectorViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory.getInstance()
        )[ObjectInspectorViewModel::class.java]

        observeClipartAddedEvent()
        // Paste is enabled only when the project's clipboard holds at least one copied puppet.
        binding.pasteObjects.isEnabled = objectInspectorViewModel.project.copyPuppets.size > 0
        binding.pasteObjects.setOnClickListener(ContextMenuClickListener(this, 0))
        binding.editBackground.setOnClickListener(ContextMenuClickListener(this, 1))
        binding.clearAllDrawings.setOnClickListener(ContextMenuClickListener(this, 2))
        // Clearing is offered only when the current slide has puppets; like paste, this is checked
        // once at view creation.
        binding.clearAllDrawings.isEnabled = objectInspectorViewModel.getCurrentSlidePuppets()
            .isNotEmpty()
    }

    private fun observeClipartAddedEvent() {
        // Bound to viewLifecycleOwner so the callback stops once the dialog's view is destroyed.
        objectInspectorViewModel.clipartAddedEvent.observe(viewLifecycleOwner, ObjectViewCallback(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
