/*
 * A progress dialog fragment that follows the ProgressDialog calls: callers set title, message,
 * icon, style, max and progress. Each setter stores its value in a field and, once a view binding
 * exists, also pushes it to the views. Horizontal style installs a main-looper Handler that
 * redraws the bar, percent and count. setProgress and setMax route through requestViewUpdate,
 * which keeps at most one refresh pending. Fields are saved to the Bundle and replayed through the
 * same setters from onViewCreated, so values set before the view exists are applied there. Buttons
 * are set up in a coroutine that runs whenever the fragment is started.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.icu.text.NumberFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.MaterialProgressDialogBinding
import com.evnenor.gui.IProgressDialog
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ScreenUtility
import com.weltaren.common.ExplainApplication
import kotlinx.coroutines.launch
import kotlin.math.min

open class MaterialProgressDialog : RoundedBaseDialog(), IProgressDialog {
    private var progress: Int = 0
    /**
     * Compared with ProgressDialog's style constants; the default 0 equals STYLE_SPINNER.
     */
    internal var progressStyle: Int = 0
    /**
     * Created only when setProgressStyle selects STYLE_HORIZONTAL while a binding exists; until
     * then requestViewUpdate does nothing.
     */
    private var viewUpdateHandler: Handler? = null
    private val progressFormat = "%1d/%2d"
    private val percentFormat = NumberFormat.getPercentInstance()
    private var alertTitle: String? = null
    private var iconRes: Int = 0
    private var iconBitmap: Bitmap? = null
    private var message: String? = null
    private var indeterminate: Boolean = false
    /**
     * Can grow past the last setMax value, because setProgress raises it when progress exceeds it.
     */
    private var maxProgress: Int = 100

    override fun setProgress(progress: Int) {
        this.progress = progress
        // Example: with maxProgress 100, setProgress(150) makes maxProgress 150.
        if (progress > maxProgress) {
            maxProgress = progress
        }
        // A refresh is requested only once the fragment is at least STARTED; an earlier value
        // stays in the field and is drawn by a later update.
        if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            requestViewUpdate()
        }
    }

    /**
     * Hides only the percent label and leaves the dialog on screen; without a binding the call
     * changes nothing.
     */
    override fun hide() {
        if (binding != null) {
            requireBinding().percentText.visibility = View.GONE
        }
    }

    override fun setMessage(message: String?) {
        this.message = message
        if (binding != null) {
            requireBinding().messageText.text = message
        }
    }

    /**
     * Stores the max and, when views exist, updates the bar and requests a redraw with no
     * lifecycle check, unlike setProgress.
     */
    override fun setMax(max: Int) {
        maxProgress = max
        if (binding != null) {
            requireBinding().progressBar.max = max
            requestViewUpdate()
        }
    }

    override fun isShowing(): Boolean {
        // False while the fragment has no Dialog yet.
        return dialog?.isShowing ?: false
    }

    override fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        // The flag is applied to the horizontal bar only; in spinner style it is just stored for
        // saving and later replay.
        if (progressStyle == ProgressDialog.STYLE_HORIZONTAL) {
            if (binding != null) {
                requireBinding().progressBar.isIndeterminate = indeterminate
            }
        }
    }

    override fun setButton(whichButton: Int, text: String?, listener: DialogInterface.OnClickListener?) {
        // repeatOnLifecycle reruns the block each time the fragment reaches STARTED, so a button
        // set before the view exists is applied once the fragment starts and is applied again
        // after every restart; the block is cancelled when the fragment falls below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                requireBinding().run {
                    when (whichButton) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // A null text hides the button, but its click listener is still
                            // replaced.
                            positiveButton.visibility = if (text != null) View.VISIBLE else View.GONE
                            positiveButton.text = text
                            positiveButton.setOnClickListener {
                                // The listener receives this fragment's Dialog together with the
                                // matching button constant.
                                listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                            }
                        }

                        DialogInterface.BUTTON_NEGATIVE -> {
                            negativeButton.visibility = if (text != null) View.VISIBLE else View.GONE
                            negativeButton.text = text
                            negativeButton.setOnClickListener {
                                listener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                            }
                        }

                        DialogInterface.BUTTON_NEUTRAL -> {
                            neutralButton.visibility = if (text != null) View.VISIBLE else View.GONE
                            neutralButton.text = text
                            neutralButton.setOnClickListener {
                                listener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setTitle(resId: Int) {
        // The string is looked up through the application instance rather than the fragment
        // context, and it is kept so it can be saved and replayed.
        this.alertTitle = ExplainApplication.getInstance().getString(resId)
        if (binding != null) {
            requireBinding().titleText.setText(resId)
        }
    }

    override fun setTitle(title: String?) {
        this.alertTitle = title
        if (binding != null) {
            requireBinding().titleText.text = title
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.setDialogFullScreen(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the base onCreateView runs; the view returned by the base
        // class is what this fragment shows.
        binding = MaterialProgressDialogBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleBarVisible(true)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        // Replays saved or previously set fields into the freshly inflated views; it also runs on
        // first creation, with a null Bundle.
        restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)
        instanceState.putInt(PROGRESS_EXTRA, progress)
        instanceState.putInt(MAX_PROGRESS_EXTRA, maxProgress)
        instanceState.putInt(PROGRESS_STYLE_EXTRA, progressStyle)
        // An icon resource of 0 or less is not saved; on restore getInt then yields 0, so the
        // bitmap branch is used.
        if (iconRes > 0) {
            instanceState.putInt(ICON_RES_EXTRA, iconRes)
        }
        if (iconBitmap != null) {
            instanceState.putParcelable(ICON_BITMAP_EXTRA, iconBitmap)
        }
        instanceState.putBoolean(INDETERMINATE_EXTRA, indeterminate)
        // A missing message or title key restores as null.
        message?.let {
            instanceState.putString(MESSAGE_EXTRA, it)
        }
        alertTitle?.let {
            instanceState.putString(ALERT_TITLE_EXTRA, it)
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // Fields are overwritten only when a Bundle exists; on first show, the values that callers
        // set before the view existed are kept.
        savedInstanceState?.let {
            progress = it.getInt(PROGRESS_EXTRA)
            maxProgress = it.getInt(MAX_PROGRESS_EXTRA)
            progressStyle = it.getInt(PROGRESS_STYLE_EXTRA)
            iconRes = it.getInt(ICON_RES_EXTRA)
            indeterminate = it.getBoolean(INDETERMINATE_EXTRA)
            iconBitmap = BundleCompat.getParcelable(it, ICON_BITMAP_EXTRA, Bitmap::class.java)
            message = it.getString(MESSAGE_EXTRA)
            alertTitle = it.getString(ALERT_TITLE_EXTRA)
        }

        // Each field is pushed through its setter now that the binding exists.
        setMessage(message)
        if (iconRes > 0) {
            setIconResource(iconRes)
        } else {
            iconBitmap?.let { setIconBitmap(it) }
        }
        setTitle(alertTitle)
        setIndeterminate(indeterminate)
        // Style is applied before setMax and setProgress so that, in horizontal style, the update
        // Handler exists when they request a redraw. During onViewCreated the fragment is not yet
        // STARTED, so setProgress posts nothing and the refresh comes from setMax.
        setProgressStyle(progressStyle)
        setMax(maxProgress)
        setProgress(progress)
    }

    /**
     * Shows the dialog on the current activity, unless it is already added there.
     */
    override fun show() {
        if (!isAdded) {
            showDialog(ActivityInterfaceProvider.getInstance().supportFragmentManager)
        }
    }

    fun showDialog(fragmentManger: FragmentManager) {
        // The style must be set before show, because DialogFragment reads it when it creates its
        // dialog.
        setStyle(STYLE_NORMAL, R.style.b)
        show(fragmentManger, null)
    }

    fun setIconResource(resId: Int) {
        this.iconRes = resId
        // A non-positive id leaves the icon's current visibility and image unchanged.
        if (resId > 0 && binding != null) {
            requireBinding().icon.visibility = View.VISIBLE
            requireBinding().icon.setImageResource(this.iconRes)
        }
    }

    fun setIconBitmap(iconBitmap: Bitmap?) {
        this.iconBitmap = iconBitmap
        if (binding != null) {
            // A null bitmap hides the icon.
            requireBinding().icon.visibility = if (iconBitmap != null) View.VISIBLE else View.GONE
            requireBinding().icon.setImageBitmap(iconBitmap)
        }
    }

    fun setProgressStyle(progressStyle: Int) {
        this.progressStyle = progressStyle
        if (binding != null) {
            when (progressStyle) {
                ProgressDialog.STYLE_HORIZONTAL -> {
                    requireBinding().progressBar.visibility = View.VISIBLE
                    requireBinding().progressCount.visibility = View.VISIBLE
                    requireBinding().percentText.visibility = View.VISIBLE
                    requireBinding().spinner.visibility = View.GONE

                    // A new Handler replaces any earlier one each time horizontal style is
                    // applied, for example on every restore.
                    viewUpdateHandler = object : Handler(Looper.getMainLooper()) {
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            if (binding != null) {
                                // Reads progress when the message is handled, so several changes
                                // posted in a row collapse into one redraw with the latest value.
                                requireBinding().progressBar.setProgressCompat(progress, true)
                                val max = requireBinding().progressBar.max
                                // Example: progress 25 with a bar max of 200 gives 0.125, which
                                // the percent formatter renders as a percentage; the count text
                                // shows 25 and 200.
                                val percent = progress.toDouble() / max
                                requireBinding().percentText.text = percentFormat.format(percent)
                                requireBinding().progressCount.text =
                                    String.format(progressFormat, progress, max)
                            }
                        }
                    }
                }

                ProgressDialog.STYLE_SPINNER -> {
                    requireBinding().spinner.visibility = View.VISIBLE
                    requireBinding().progressBar.visibility = View.GONE
                    requireBinding().progressCount.visibility = View.GONE
                    requireBinding().percentText.visibility = View.GONE
                }
            }
        }
    }

    override fun getDialogWidth(): Int {
        // Example: a 600 px maximum on a 400 px wide content area gives 400.
        val maxDialogWidth = resources.getDimensionPixelSize(R.dimen.X0)
        val screenWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
        return min(maxDialogWidth, screenWidth)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Posts a view refresh only if none is already pending.
    fun requestViewUpdate() {
        // Message code 0 is the only one used, and checking hasMessages(0) keeps at most one
        // refresh queued.
        if (progressStyle == ProgressDialog.STYLE_HORIZONTAL && viewUpdateHandler != null && !viewUpdateHandler!!.hasMessages(
                0
            )
        ) {
            viewUpdateHandler?.sendEmptyMessage(0)
        }
    }

    fun setCancelable2(cancel: Boolean) {
        // Maps cancelability onto the base class's outside-touch dismissal only.
        setDismissOnOutsideTouch(cancel)
    }

    /**
     * Casts the base class's binding; this throws if it is called before onCreateView assigns the
     * binding.
     */
    private fun requireBinding(): MaterialProgressDialogBinding = binding!! as MaterialProgressDialogBinding

    companion object {
        /**
         * Keys for the saved-state Bundle, written in onSaveInstanceState and read in
         * restoreState.
         */
        const val PROGRESS_EXTRA = "Progress"
        const val MAX_PROGRESS_EXTRA = "MaxProgress"
        const val PROGRESS_STYLE_EXTRA = "ProgressStyle"
        const val ICON_RES_EXTRA = "IconRes"
        const val ICON_BITMAP_EXTRA = "IconBitmap"
        const val INDETERMINATE_EXTRA = "Indeterminate"
        const val MESSAGE_EXTRA = "Message"
        const val ALERT_TITLE_EXTRA = "AlertTitle"
    }
}
