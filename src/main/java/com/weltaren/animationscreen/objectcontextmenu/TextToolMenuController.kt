/*
 * Drives a text-styling toolbar for the active text object. It reads the project editor and text
 * editor stores, mirrors their values onto the binding's views, and sends user edits back through
 * the text editor, a view model or dialogs. At construction it sets up tooltips and click
 * listeners, then subscribes to several flows derived from the stores. Each flow is passed through
 * distinctUntilChanged and observed as LiveData on the activity's lifecycle. Selection changes
 * reposition the menu through updateForSelection, and changes in text editing run
 * onVisibilityChanged and updateToolbar. While text is edited, a window-insets listener keeps the
 * keyboard height in bottomInset and shifts the menu and anchorView by the overlap, on top of
 * savedTranslationY.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.TextToolToolbarLayoutBinding
import com.evnenor.gui.views.ColorPickerButton.ColorButtonMode
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.evnenor.tools.texttool.model.FontsDefinitions
import com.weltaren.animationscreen.tools.texttool.utility.KeyboardLayoutHelper
import com.weltaren.animationscreen.tools.texttool.viewmodels.TextToolViewModel
import com.weltaren.animationscreen.tools.texttool.views.TextToolAlignmentsDialog
import com.weltaren.animationscreen.tools.texttool.views.TextToolFontSizeDialog
import com.weltaren.animationscreen.tools.texttool.views.TextToolFontsDialog
import com.weltaren.animationscreen.tools.texttool.views.TextToolFormattingOptionsDialog
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.Rect
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.text.FontFamily
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged

internal class TextToolMenuController(
    private val activity: FragmentActivity,
    private val binding: TextToolToolbarLayoutBinding,
    private val rootView: ViewGroup
) : BaseMenuController(activity, binding, rootView) {

    /**
     * Both editors are fetched from the application-level Hilt entry point rather than passed in,
     * and each line looks the entry point up separately.
     */
    private val projectEditor = EntryPointAccessors.fromApplication(ExplainApplication.application, InjectionEntryPoint::class.java).projectEditor
    private val textEditor = EntryPointAccessors.fromApplication(ExplainApplication.application, InjectionEntryPoint::class.java).textEditor

    /**
     * Bottom IME inset in pixels from the last window-insets callback; it is reset to 0 when text
     * editing ends, so later offsets ignore the keyboard.
     */
    private var bottomInset = 0
    /**
     * Menu translation before any keyboard offset is added; applyOffset adds the offset to this
     * value, so it must be refreshed whenever positionMenu moves the menu.
     */
    private var savedTranslationY = 0f

    /**
     * Observers are registered with the activity as lifecycle owner, so their callbacks run only
     * while it is at least started and are removed when it is destroyed.
     */
    init {
        setTooltips()
        setClickListeners()
        binding.c.mode = ColorButtonMode.OBJECT_CONTEXT_MENU_FILL
        binding.d.mode = ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE
        registerStoreViewModelEvents(activity)
    }

    /**
     * Computed getters have no backing field, so observers set up in init can use them even though
     * they are declared further down.
     */
    private val rootLayout: LinearLayout
        get() = binding.root

    private val anchorView: View
        get() {
            // Throws if rootView holds no view with this id, because the lookup result is
            // force-unwrapped.
            return rootView.findViewById<View>(R.id.iw)!!
        }

    private fun setTooltips() {
        val binding = binding
        val context = binding.root.context
        TooltipCompat.setTooltipWithDefaults(binding.b, context.getString(R.string.r3))
        TooltipCompat.setTooltipWithDefaults(binding.l, context.getString(R.string.k2))
    }

    private fun showColorPicker(anchorView: View, colorPickerMode: ColorButtonMode) {
        val dialog = ObjectContextMenuColorPickerDialog()
        // arrowPosition and showDialog come from the base controller; the mode is passed on so the
        // fill and stroke buttons share one dialog type.
        dialog.arrowPosition = arrowPosition
        dialog.colorPickerMode = colorPickerMode
        showDialog(dialog, anchorView)
    }

    private fun registerStoreViewModelEvents(lifecycleOwner: LifecycleOwner) {
        val store = projectEditor.store

        // Visibility follows text-editing state; distinctUntilChanged keeps repeated identical
        // states from re-running the layout checks in onVisibilityChanged.
        TextEditingFlow(store)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { isTextEditing: Boolean -> this.onVisibilityChanged(isTextEditing) })

        SelectionBoundingRectFlow(store)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { value: Rect? ->
                if (value != null) {
                    this.updateForSelection(value)
                }
            })

        IsSelectionResizingFlow(store)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { _: Boolean ->
                store.value.selectionBoundingRect?.let { this.updateForSelection(it) }
            })

        HasActiveOrSelectedObjectsFlow(store)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { isEditingSelection: Boolean ->
                if (isEditingSelection) {
                    store.value.selectionBoundingRect?.let { this.updateForSelection(it) }
                }
            })

        SelectionRenderingDisabledFlow(store)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { _: Boolean ->
                store.value.selectionBoundingRect?.let { this.updateForSelection(it) }
            })

        val textStore = textEditor.store
        ColorListFlow(textStore)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { colors: List<Color> ->
                setColors(getPackedInt(colors[0]), getPackedInt(colors[1]))
            })

        SizeFlow(textStore)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { size: Double ->
                binding.k.setText(String.format(Locale.getDefault(), "%d", size.toInt()))
            })

        FontFamilyFlow(textStore)
            .distinctUntilChanged()
            .asLiveData()
            .observe(lifecycleOwner, Observer { _: FontFamily ->

                (FontsDefinitions.findDefinitions(textEditor.store.value.fontFamily)?.fontDisplayName ?: textEditor.store.value.fontFamily.value)
                    .let { binding.j.text = it }

                projectEditor.store.value.selectionBoundingRect?.let { this.updateForSelection(it)
                }
            })
    }

    private fun setClickListeners() {
        binding.c.setOnClickListener { this.onFillColorClicked(it) }
        binding.d.setOnClickListener { this.onStrokeColorClicked(it) }
        binding.j.setOnClickListener { this.showFontsDialog(it) }
        binding.k.setOnClickListener { this.showFontSizeDialog(it) }
        binding.h.setOnClickListener { this.decreaseFontSize(it) }
        binding.i.setOnClickListener { this.increaseFontSize(it) }
        binding.g.setOnClickListener { this.toggleBorder(it) }
        binding.f.setOnClickListener { this.showAlignmentsDialog(it) }
        binding.l.setOnClickListener { this.showFormattingDialog(it) }
        binding.b.setOnClickListener { this.onTextStyleReset(it) }
        // Touches on every toolbar item are handed to the base controller
        val buttonsContainer = binding.e
        for (i in 0 until buttonsContainer.childCount) {
            buttonsContainer.getChildAt(i).setOnTouchListener(this::onTouch)
        }
    }

    private fun onFillColorClicked(anchor: View) {
        showColorPicker(anchor, ColorButtonMode.OBJECT_CONTEXT_MENU_FILL)
    }

    private fun onStrokeColorClicked(anchor: View) {
        showColorPicker(anchor, ColorButtonMode.OBJECT_CONTEXT_MENU_TEXT_STROKE)
    }

    private fun showFontsDialog(anchor: View) {
        val toolbar = TextToolFontsDialog()
        // The anchor stays selected while the dialog is open and is deselected by the dismiss
        // listener; the other three dialog methods follow the same pattern.
        anchor.isSelected = true
        toolbar.setAnchorView(anchor)
        // The offset is the anchor's translation minus its height: translationY -40 and height 48
        // give -88.
        toolbar.setVerticalOffset((anchor.getTranslationY() - anchor.height).toInt())
        toolbar.setDismissListener {
            anchor.isSelected = false
        }
        toolbar.show(activity.supportFragmentManager, null)
    }

    private fun showFontSizeDialog(anchor: View) {
        val toolbar = TextToolFontSizeDialog()
        anchor.isSelected = true
        toolbar.setAnchorView(anchor)
        toolbar.setVerticalOffset((anchor.getTranslationY() - anchor.height).toInt())
        toolbar.setDismissListener {
            anchor.isSelected = false
        }
        toolbar.show(activity.supportFragmentManager, null)
    }

    private fun decreaseFontSize(anchor: View) {
        // Clamped to a minimum of 3: a size of 3.5 becomes 2.5 and is raised to 3.0.
        var newFontSize = textEditor.store.value.size - 1
        if (newFontSize < 3) {
            newFontSize = 3.0
        }
        textEditor.setSize(newFontSize)
    }

    private fun increaseFontSize(anchor: View) {
        // Clamped to a maximum of 99: a size of 98.6 becomes 99.6 and is lowered to 99.0.
        var newFontSize = textEditor.store.value.size + 1
        if (newFontSize > 99) {
            newFontSize = 99.0
        }
        textEditor.setSize(newFontSize)
    }

    private fun toggleBorder(anchor: View) {
        // The new state comes from the store, not from the view: if isBorder is false, the view
        // becomes selected and setBorder(true) is sent.
        anchor.isSelected = !textEditor.store.value.isBorder
        textEditor.setBorder(anchor.isSelected)
    }

    private fun showAlignmentsDialog(anchor: View) {
        val toolbar = TextToolAlignmentsDialog()
        anchor.isSelected = true
        toolbar.setAnchorView(anchor)
        toolbar.setVerticalOffset((anchor.getTranslationY() - anchor.height).toInt())
        toolbar.setDismissListener {
            anchor.isSelected = false
        }
        toolbar.show(activity.supportFragmentManager, null)
    }

    private fun showFormattingDialog(anchor: View) {
        val toolbar = TextToolFormattingOptionsDialog()
        anchor.isSelected = true
        toolbar.setAnchorView(anchor)
        toolbar.setVerticalOffset((anchor.getTranslationY() - anchor.height).toInt())
        toolbar.setDismissListener {
            anchor.isSelected = false
        }
        toolbar.show(activity.supportFragmentManager, null)
    }

    private fun onTextStyleReset(anchor: View) {
        // The activity-scoped delegate returns the same TextToolViewModel instance that other
        // callers of activity.viewModels on this activity get.
        val viewModel by activity.viewModels<TextToolViewModel>()
        viewModel.resetTextStyle()
    }

    private fun onVisibilityChanged(visible: Boolean) {
        // A 0x0 measurement means the toolbar may not have been laid out yet. updateToolbar runs
        // at once only if a completed layout is current; otherwise a DoOnLayoutListener is
        // attached for the next layout pass.
        if (rootLayout.measuredWidth == 0 && rootLayout.measuredHeight == 0) {
            if (rootLayout.isLaidOut && !rootLayout.isLayoutRequested) {
                updateToolbar()
            } else {
                rootLayout.addOnLayoutChangeListener(DoOnLayoutListener(this))
            }
        } else {
            updateToolbar()
        }

        // The visible flag is the text-editing state; the baseline translation is captured here so
        // that keyboard offsets add to the current position.
        if (visible) {
            applyInsetsListener()
            savedTranslationY = rootLayout.getTranslationY()
        } else {
            // Leaving edit mode clears the keyboard inset, removes the offset and detaches the
            // insets listener, so later keyboard changes no longer move the menu.
            bottomInset = 0
            applyOffset(0f)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
        }
    }

    fun updateTranslation() {
        val selectionRect = projectEditor.store.value.selectionBoundingRect
        val targetOffset =
            -KeyboardLayoutHelper.calculateKeyboardOverlap(selectionRect, rootView.height, bottomInset)
        applyOffset(targetOffset)
    }

    fun updateForSelection(boundingRect: Rect) {
        // positionMenu runs first so that the baseline captured next reflects the new position;
        // updateTranslation then reapplies the keyboard offset on top of it.
        positionMenu(boundingRect)
        savedTranslationY = rootLayout.translationY
        updateTranslation()
    }

    fun setColors(colorFill: Int, colorStroke: Int) {
        binding.c.setColorFill(colorFill)
        binding.d.setColorStroke(colorStroke)
    }

    // Keeps the menu above the keyboard while the text is being edited
    fun applyInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view: View, insets: WindowInsetsCompat ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Each IME change stores the new bottom inset and recomputes the offset; the insets
            // are returned unchanged, so other handlers still receive them.
            bottomInset = imeInsets.bottom
            updateTranslation()
            insets
        }
    }

    fun updateToolbar() {
        val objectMetadata = projectEditor.store.value.activeObject

        // Any one of these conditions hides the toolbar: nothing active or selected, a move or
        // resize in progress, selection rendering disabled, no active object, or an active object
        // that is not text.
        if (!projectEditor.store.value.hasActiveOrSelectedObjects ||
            projectEditor.store.value.isSelectionMoving ||
            projectEditor.store.value.isSelectionResizing ||
            projectEditor.store.value.selectionRenderingDisabled ||
            objectMetadata == null ||
            !objectMetadata.isText()) {
            rootLayout.visibility = View.GONE
            return
        }

        rootLayout.visibility = View.VISIBLE

        val isStickyNote = textEditor.store.value.isStickyNote

        // For sticky notes, binding.b is shown in place of binding.g and binding.c gets a
        // different background drawable.
        binding.g.visibility = if (isStickyNote) View.GONE else View.VISIBLE
        binding.b.visibility = if (isStickyNote) View.VISIBLE else View.GONE
        if (isStickyNote) {
            binding.c.background = AppCompatResources.getDrawable(binding.c.context, R.drawable.q2)
        } else {
            binding.c.background = AppCompatResources.getDrawable(binding.c.context, R.drawable.s2)
        }

        // The colors, size text, font label and binding.g selection are refreshed from the text
        // editor store each time the toolbar is shown.
        binding.d.setColorStroke(getPackedInt(textEditor.store.value.textColor))
        binding.c.setColorFill(getPackedInt(textEditor.store.value.backgroundColor))

        binding.k.setText(String.format(Locale.getDefault(), "%d", textEditor.store.value.size.toInt()))
        (FontsDefinitions.findDefinitions(textEditor.store.value.fontFamily)?.fontDisplayName ?: textEditor.store.value.fontFamily.value)
            .let { binding.j.text = it }

        binding.g.isSelected = textEditor.store.value.isBorder

        val boundingRect = projectEditor.store.value.selectionBoundingRect
        // Positioning is skipped when there is no bounding rect or while isClickSuppressed or
        // isDragging is set.
        if (boundingRect != null && !isClickSuppressed && !isDragging) {
            positionMenu(boundingRect)
        }
    }

    fun applyOffset(offset: Float) {
        // anchorView takes the raw offset, while rootLayout adds it to savedTranslationY: with a
        // baseline of -200 and an offset of -300, the menu sits at -500.
        anchorView.setTranslationY(offset)
        rootLayout.setTranslationY(savedTranslationY + offset)
    }
}
