/*
 * Runs a text tool that creates text puppets from touches and feeds keyboard input to the view
 * model's puppet. Touches are handled only when the params carry no puppet: an accepted down is
 * copied, a move past the touch slop or the following up or cancel creates a puppet through the
 * view model, and the copy is recycled on up or cancel. Typing goes to a hidden, zero-scaled edit
 * text whose input filter turns each edit into an InsertTextData range and text. The init block
 * registers five view-model observers, and detach removes the same instances, ends edit mode and
 * drops the context.
 */
package com.evnenor.tools.texttool

import observers.TextToolObserver

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCSize
import com.evnenor.draganddrop.controlers.OnDragAndDropController
import com.evnenor.evnenor.R
import com.evnenor.tools.IToolParams
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.tools.texttool.fragments.TextToolToolbarFragment
import com.evnenor.tools.texttool.interfaces.IRichTextToolViewModel
import com.evnenor.tools.texttool.model.InsertTextData
import com.evnenor.tools.texttool.model.MCFont
import com.evnenor.tools.texttool.model.TextObjectCreationParams
import com.evnenor.tools.texttool.model.enums.TextType
import com.evnenor.tools.texttool.utility.TextToolUtility
import com.evnenor.tools.texttool.views.HelperEditText
import com.evnenor.gui.puppets.TextPuppetView
import com.evnenor.tools.texttool.views.TextToolView
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.utility.files.SAFUtility

/**
 * The context must be a FragmentActivity, since the field initializers and init cast it to
 * Activity and FragmentActivity; a null or other context throws during construction.
 */
class TextToolController(context: Context?, private val project: IProject, private val textToolAddParams: TextToolParams, dragAndDropController: OnDragAndDropController, private val puppetsViewsProvider: PuppetsViewsProvider) : ToolController<ToolView>(context, true) {
    /**
     * Read once when the controller is built; onTouchEvent rejects downs whose y is not above the
     * tool view's bottom minus this height.
     */
    private val controlBarHeight: Int = (context as Activity).findViewById<View>(R.id.control_bar_layout).height
    /**
     * Downs at or left of this x are rejected. Example: a toolbar width of 80 px and a 120 px
     * dimension give 80 + 60 = 140, so x = 140 is refused and x = 141 passes.
     */
    private val editAreaLeft: Int = (context as Activity).findViewById<View>(R.id.static_toolbar_layout).width + (context as Activity).resources.getDimensionPixelSize(R.dimen.shapetool_editview_size) / 2
    val viewModel: IRichTextToolViewModel = TextToolUtility.getViewModel(context as FragmentActivity?)
    /**
     * Returned as is by getSupportedToolTypes; TOOL_UNDEFINED is 0.
     */
    private val toolTypes = setOf(1, 3, TOOL_UNDEFINED)
    private lateinit var helperEditText: HelperEditText
    /**
     * Copy taken with MotionEvent.obtain on an accepted down. The controller owns it, measures the
     * drag from it, may create the puppet at its point, and recycles and clears it on up or
     * cancel.
     */
    private var downEvent: MotionEvent? = null
    /**
     * Pointer id of the last down, -1 before any; moves read only this pointer's position.
     */
    private var activePointerId = -1
    var toolbarFragment: TextToolToolbarFragment? = null
    private lateinit var helperEditTextInputInterceptor: InputInterceptor
    /**
     * Called after a drag creates a puppet, with whatever puppet the view model then holds.
     */
    var onPuppetSelected: ((ITextPuppet?) -> Unit)? = null
    /**
     * These five observers are held as fields so detach can remove the exact instances init
     * registered.
     */
    private lateinit var onPlainText: RenderStateListener
    private lateinit var onEditedPuppet: TextToolObserver
    private lateinit var onSelectionUpdate: TextToolObserver
    private lateinit var mOnCloseToolbarAndKeyboard: TextToolObserver
    private lateinit var mOnSwitchEditModeObserver: TextToolObserver

    /**
     * init casts toolView to TextToolView, which depends on this override.
     */
    override fun createToolView(context: Context): ToolView {
        return TextToolView(context)
    }

    init {
        // The hidden field is transparent, cursorless, not clickable and scaled to zero, so it
        // draws nothing while staying in the tool view to take keyboard text.
        helperEditText = HelperEditText(context, HelperEditTextListener(this))
        helperEditText.setBackgroundColor(Color.TRANSPARENT)
        helperEditText.isCursorVisible = false
        helperEditText.isClickable = false
        helperEditText.scaleX = 0f
        helperEditText.scaleY = 0f

        // Content offered to the field with one of SAFUtility's supported MIME types is handed to
        // the drag-and-drop controller.
        ViewCompat.setOnReceiveContentListener(helperEditText, SAFUtility.SUPPORTED_MIME_TYPES, dragAndDropController)

        val toolView = toolView
        (toolView as TextToolView).editText = helperEditText
        toolView.addView(helperEditText)
        helperEditTextInputInterceptor = InputInterceptor(::interceptedInput)
        // Appended after any existing filters. The interceptor returns null, so the field still
        // applies each edit while the edit is also reported to the view model.
        helperEditText.filters = helperEditText.filters + helperEditTextInputInterceptor

        // The activity is the lifecycle owner for all five observers; a null event from the view
        // model leaves that observer unregistered.
        val activity = this.context as FragmentActivity
        onPlainText = RenderStateListener(this)
        viewModel.getSelectionEvent()?.observe(activity, onPlainText)
        onEditedPuppet = TextToolObserver(this, 0)
        viewModel.getTextUpdateEvent()?.observe(activity, onEditedPuppet)
        onSelectionUpdate = TextToolObserver(this, 1)
        viewModel.getRedoEvent()?.observe(activity, onSelectionUpdate)
        mOnCloseToolbarAndKeyboard = TextToolObserver(this, 2)
        viewModel.getUndoEvent()?.observe(activity, mOnCloseToolbarAndKeyboard)
        mOnSwitchEditModeObserver = TextToolObserver(this, 3)
        viewModel.getReplaceColorEvent()?.observe(activity, mOnSwitchEditModeObserver)

        // With a puppet, its text goes to the view model once the tool view is laid out. Without
        // one, a sticky note is made visible after layout, and other types wait for a touch. Touch
        // creation is off whenever a puppet is given.
        val puppet = textToolAddParams.puppet
        if (puppet != null) {
            val textPuppet = puppet as ITextPuppet
            toolView.setOnLayoutRunnable(Runnable { TextToolUtility.setTextForPuppet(viewModel, textPuppet) })
        } else {
            if (textToolAddParams.textType == TextType.StickyNote) {
                toolView.setOnLayoutRunnable(Runnable {
                    TextToolUtility.makeVisible(viewModel)
                })
            }
        }
    }

    /**
     * The puppet is placed by translating a new EE4AMatrix to the event's action-index point. The
     * font is the template's text font or a default MCFont, resolved for the text type and
     * reported to analytics, and its fill color becomes the background.
     */
    fun createTextObject(event: MotionEvent, puppetSize: MCSize) {
        val pointerIndex = event.actionIndex
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)
        val matrix = EE4AMatrix()
        matrix.postTranslate(x, y)
        val textFont = project.template.textFont
        val defaultMaterial = TextToolUtility.resolveFont(textToolAddParams.textType, if (textFont != null) MCFont(textFont) else MCFont())
        reportFontUsage(defaultMaterial)

        val params = TextObjectCreationParams(
            textType = textToolAddParams.textType,
            edgeInset = TextToolUtility.getEdgeInset(textToolAddParams.textType),
            backgroundColor = MCColor(defaultMaterial.fillColor),
            size = puppetSize,
            matrix = matrix,
            font = defaultMaterial
        )
        viewModel?.createTextPuppet(params)
    }

    private fun interceptedInput(event: InsertTextData) {
        viewModel?.insertTextData(event)
    }

    /**
     * Runs only while a toolbar fragment exists. The puppet in the text update event leaves edit
     * mode, the hidden field loses focus and the keyboard is hidden, then the fragment is removed.
     * Exceptions are swallowed; if one comes before the field is nulled, a later call runs the
     * same steps again.
     */
    fun dismissToolbar() {
        var puppet: ITextPuppet? = null
        if (toolbarFragment != null) {
            puppet = this.viewModel?.getTextUpdateEvent()?.value as ITextPuppet?
            setPuppetEditMode(false, puppet)
            try {
                helperEditText.clearFocus()
                AndroidUtility.hideKeyboard(helperEditText, null)
                if (toolbarFragment != null) {
                    val fragmentTransaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
                    fragmentTransaction.remove(toolbarFragment!!)
                    fragmentTransaction.commit()
                    toolbarFragment = null
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Computed on each read from the screen size. Example: a 1080 x 1920 screen gives 162 x 162
     * for a sticky note and 324 x 288 otherwise.
     */
    val creationSize: MCSize
        get() {
            val size = DeviceUtility.getScreenSize()
            return if (textToolAddParams.textType == TextType.StickyNote) {
                MCSize(0.15f * size.mWidth, 0.15f * size.mWidth)
            } else {
                MCSize(0.3f * size.mWidth, 0.15f * size.mHeight)
            }
        }

    /**
     * Returns true while the touch should keep being consumed. With no puppet, a missing down
     * event or a distance not above 10 dp returns true without creating anything. Past that
     * distance, a puppet of TextToolUtility.defaultSize is created at the down point and
     * onPuppetSelected fires. The result is true only if there is still no puppet, so onTouchEvent
     * stops consuming once one exists. Example at 2 px per dp: from a down at (100, 100), a move
     * to (120, 100) is exactly 20 px and waits, while (121, 100) creates.
     */
    fun isDragBeyondTouchSlop(toX: Float, toY: Float): Boolean {
        if (viewModel?.getTextPuppet() == null) {
            if (downEvent == null) return true
            val pointerIndex = downEvent!!.actionIndex
            val x = downEvent!!.getX(pointerIndex)
            val y = downEvent!!.getY(pointerIndex)
            val dx = x - toX
            val dy = y - toY
            if (!(Math.sqrt((dx * dx + dy * dy).toDouble()) > ScreenUtility.dpToPx(10.0f))) return true
        }
        if (viewModel?.getTextPuppet() == null) {
            val event = downEvent
            if (event != null) {
                createTextObject(event, TextToolUtility.defaultSize)
                onPuppetSelected?.invoke(viewModel?.getTextPuppet())
            }
        }
        return viewModel?.getTextPuppet() == null
    }

    /**
     * The puppet set on the view model goes into edit mode, and the hidden field takes its plain
     * text with the caret at the end, so hardware keys map onto the puppet's text; a null puppet
     * starts nothing.
     */
    fun startEditing(puppet: ITextPuppet?) {
        if (puppet == null) return
        setPuppetEditMode(true, puppet)
        syncHelperText(null)
    }

    /**
     * The hidden field takes the edited puppet's plain text, with the interceptor suppressed so
     * the change is not sent back as input, and the given range, clamped to the text, as its
     * selection.
     */
    fun syncHelperText(range: MCRange?) {
        val text = viewModel.getTextPuppet()?.plainText ?: ""
        helperEditTextInputInterceptor.suppressed = true
        helperEditText.setText(text)
        helperEditTextInputInterceptor.suppressed = false
        // Example with "hello": range (1, 10) selects 1 to 5, range (7, 2) puts the caret at 5,
        // and a null range also puts it at 5.
        val start = (range?.location ?: text.length).coerceIn(0, text.length)
        val end = (start + (range?.length ?: 0)).coerceIn(start, text.length)
        helperEditText.setSelection(start, end)
    }

    /**
     * Looks up the puppet's cached view by canonical ID, which must be a TextPuppetView. Leaving
     * edit mode calls onEditFinished before unbinding the view models, and entering binds them. A
     * null puppet does nothing, and a missing view is reported, not thrown.
     */
    fun setPuppetEditMode(edit: Boolean, puppet: ITextPuppet?) {
        if (puppet != null) {
            val view = puppetsViewsProvider.getCachedView(puppet.canonicalUniqueID)
            if (view != null) {
                view as TextPuppetView<*>
                if (!edit) {
                    view.onEditFinished()
                }

                if (edit) {
                    view.bindViewModels()
                } else {
                    view.unbindViewModels()
                }
            } else {
                DebugExceptionsUtility.reportException("", Exception("Text puppet ${puppet.canonicalUniqueID} view does not exist."))
            }
        }
    }

    /**
     * Runs only after the base class accepts the event, and only when the params carry no puppet;
     * otherwise it returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!super.onTouchEvent(event)) {
            return false
        }

        val action = event.actionMasked
        val pointerIndex = event.actionIndex
        if (textToolAddParams.puppet == null) {
            if (action == MotionEvent.ACTION_DOWN) {
                activePointerId = MotionEventUtility.getPointerId(event)
                val x = event.getX(pointerIndex)
                val y = event.getY(pointerIndex)
                val view = toolView
                // A down is taken only if no puppet exists yet and it lies right of editAreaLeft
                // and above the control bar. Example: with editAreaLeft 140, bottom 1800 and a 120
                // px bar, (200, 1500) is kept, while (100, 1500) and (200, 1700) are refused.
                return if (viewModel?.getTextPuppet() == null && view != null && x > editAreaLeft && y < view.bottom - controlBarHeight) {
                    downEvent = MotionEvent.obtain(event)
                    true
                } else {
                    false
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Shadows the action index. findPointerIndex gives -1 when the tracked pointer is
                // not in this event, and the move is then still consumed.
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (activePointerId != MotionEvent.INVALID_POINTER_ID && pointerIndex >= 0) {
                    return try {
                        isDragBeyondTouchSlop(event.getX(pointerIndex), event.getY(pointerIndex))
                    } catch (exception: Exception) {
                        exception.toString()
                        false
                    }
                }
                return true
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                try {
                    downEvent?.recycle()
                } catch (exception: java.lang.Exception) {
                    DebugExceptionsUtility.reportException("", exception)
                }
                downEvent = null
                // Unlike the drag path, this uses the up event's own point and creationSize, not
                // the down point and defaultSize.
                if (viewModel?.getTextPuppet() == null) {
                    //creates a puppet
                    createTextObject(event, creationSize)
                }
                // Runs on every up or cancel, handing the view model back the puppet it already
                // holds, new or old.
                viewModel?.setTextPuppet(viewModel.getTextPuppet())
            }
            return false
        } else {
            return false
        }
    }

    /**
     * dismissToolbar runs first because it casts the context, which is nulled just before the base
     * detach. The puppet is cleared before the observers are removed.
     */
    override fun detach() {
        dismissToolbar()
        viewModel?.setTextPuppet(null)
        if (viewModel != null) {
            viewModel.getTextUpdateEvent()?.removeObserver(onEditedPuppet)
            viewModel.getRedoEvent()?.removeObserver(onSelectionUpdate)
            viewModel.getSelectionEvent()?.removeObserver(onPlainText)
            viewModel.getUndoEvent()?.removeObserver(mOnCloseToolbarAndKeyboard)
            viewModel.getReplaceColorEvent()?.removeObserver(mOnSwitchEditModeObserver)
        }

        context = null
        super.detach()
    }

    override fun getSupportedToolTypes() = toolTypes

    override fun getToolParams(): IToolParams {
        return textToolAddParams
    }

    companion object {
        const val TOOL_UNDEFINED = 0

        /**
         * Called for each created puppet with the resolved font's name and size.
         */
        fun reportFontUsage(font: MCFont) {
            AnalyticsUtility.notifyFontChanged(font.fontName, font.size)
        }
    }

    /**
     * An input filter on the hidden field that turns each edit into an InsertTextData: a range in
     * the field's old text and the text to put there.
     */
    class InputInterceptor(private val onInput: (InsertTextData) -> Unit) : InputFilter {
        /**
         * Set by syncHelperText around setText so a programmatic change is not reported.
         */
        var suppressed = false

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            if (!suppressed) {
                val inputString = source.toString().substring(start, end)
                val helperEditTextString = dest.toString().substring(dstart, dend)
                // diff is the new length minus the replaced length. When the new text only adds
                // one character to, or only cuts the end off, the replaced text, only that
                // difference is sent.
                val diff = inputString.length - helperEditTextString.length
                var input: String
                if (diff == 1) {
                    input = if (inputString.startsWith(helperEditTextString)) "" + inputString[inputString.length - 1] else inputString
                } else {
                    input = if (diff <= -1 && helperEditTextString.startsWith(inputString)) "" else inputString
                }
                val isEmojiOrAutoCorrectInput = diff == 0 && input.isNotEmpty()
                // Examples: typing "a" at the end of "hi" gives range (2, 0) and "a". Backspace on
                // "hi" gives range (1, 1) and empty text. An IME turning composing "hel" into
                // "hell" sends "l" at (3, 0). Autocorrect replacing "teh" at 0 with "the" sends
                // "the" over (0, 3).
                val location = if (input.length == 1 && diff == 1) dend else if (input.isEmpty()) dend - Math.abs(diff) else dstart
                val length = if (input.length == 1 && diff == 1) 0 else if (input.isEmpty()) Math.abs(diff) else dend - dstart
                val range = MCRange(location, length)
                val data = InsertTextData()
                data.range = range
                data.text = input
                onInput.invoke(data)
            }
            // Returning null keeps the edit unchanged, so the field's text still follows the
            // typing.
            return null
        }
    }
}
