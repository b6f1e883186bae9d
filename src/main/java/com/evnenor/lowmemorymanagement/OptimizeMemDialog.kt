package com.evnenor.lowmemorymanagement

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.dialogs.CircularProgressDialog
import com.evnenor.lowmemorymanagement.ILowMemoryRenderManager.ProgressData
import java.util.ArrayDeque
import kotlin.math.roundToLong

/** A full-screen progress dialog shown while the memory is being optimized.
 *
 * The dialog should always be shown with the [show] method.
 */
class OptimizeMemDialog : CircularProgressDialog() {
    private var lastUpdateTimeMillis: Long? = null
    private var lastProgress: ProgressData? = null

    private val eventQueue = EventQueue()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                        savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        dismissEvent.observe(viewLifecycleOwner) {
            // Dismissal may come after the state is saved, where a plain dismiss would throw.
            if (it == true) dismissAllowingStateLoss()
        }

        return view
    }

    /**
     * Set to true when the work is finished and the dialog should be dismissed.
     */
    private val dismissEvent = LiveEvent(false)

    /**
     * Posts an update of the progress to the event queue.
     * When the queued updates are handled, the progress is reflected to the progressbar.
     * Posted updates are delayed if they are sent too fast, to prevent UI lockups.
     */
    fun onProgress(progress: ProgressData) {
        val currentUpdateTimeMillis = System.currentTimeMillis()
        // On the first call delta becomes 0.
        if (lastUpdateTimeMillis == null) {
            lastUpdateTimeMillis = currentUpdateTimeMillis
        }
        val previousProgress = lastProgress

        // The first update is posted without delay.
        val delay = if (previousProgress == null) 0L else {
            lastUpdateTimeMillis?.let { lastUpdate ->
                val limitMillis = 5000f / progress.total
                val delta = currentUpdateTimeMillis - lastUpdate
                val complete = progress.completed - previousProgress.completed
                // With no new items complete is 0, so avg is Infinity or NaN. Neither is below the
                // limit, so no delay.
                val avg = delta / complete.toFloat()

                // Example: 20 ms for 2 items gives avg 10 < 50, so the delay is the full 50 ms,
                // not the difference.
                if (avg < limitMillis) limitMillis.roundToLong() else 0L
            } ?: 0L
        }

        eventQueue.post({
            // Shows how many items remain.
            this@OptimizeMemDialog.setMessage((progress.total - progress.completed).toString())
        }, delay)
        // Stored after posting so the next call measures against this update.
        lastUpdateTimeMillis = currentUpdateTimeMillis
        lastProgress = progress
    }

    /**
     * Sets the title from a string resource; it is read from the arguments when the view is created.
     */
    fun setMessage(messageId: Int) {
        arguments = (arguments ?: Bundle()).apply { putInt(TITLE_ID, messageId) }
    }

    /**
     * Shows the text as the title; before the view exists there is nothing to update.
     */
    fun setMessage(message: String) {
        if (getBinding() != null) {
            progressBinding.title.text = message
        }
    }

    /**
     * A system for FIFO event handling.
     *
     * The [post] function may be used for posting the event into the queue. Each posted
     * event has been set with a delay, meaning that the [post] call will time out for the
     * specified number of milliseconds. All subsequent [post] calls during the time-out will
     * be postponed in the queue in the [post] call order FIFO.
     */
    private class EventQueue {
        /**
         * Commands always run on the main thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val pending = ArrayDeque<Command>()

        var isBusy = false

        /** Puts an event to be handled, with a least time delay defined in milliseconds. */
        fun post(runnable: () -> Unit, delayMillis: Long) {
            val f = Command(runnable, delayMillis)
            if (isBusy) {
                pending.add(f)
            } else {
                isBusy = true
                // Delays are sequential. Two back-to-back 50 ms posts run about 50 ms and 100 ms
                // after the first post.
                handler.postDelayed({
                    f()
                    // Cleared before reposting so post schedules the next command instead of
                    // queueing it again.
                    isBusy = false
                    pending.poll()?.let { post(it.delegate, it.delay) }
                }, delayMillis)
            }
        }

        /** A command holder which holds a delegate and the delay before running it. */
        private data class Command(val delegate: () -> Unit, val delay: Long) : () -> Unit {
            override fun invoke() = delegate()
        }
    }

    companion object {
        /**
         * Whether the dialog is currently shown. It does not notify any observer,
         * but it can be read any time.
         */
        var isShowing = false
            private set

        /** Shows an optimize memory dialog as a full-screen dialog in this activity,
         *  unless one is already showing. The dialog is dismissed when the
         *  [LowMemoryManagementViewModel.finishedEvent] is triggered.
         */
        fun show(
            activity: FragmentActivity,
            fm: FragmentManager,
        ) {
            // Only one dialog at a time; further calls while one is showing do nothing.
            if (isShowing) return

            val dialog = OptimizeMemDialog().apply {
                setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
                setMessage(R.string.optimizing_memory)
            }

            // Routed through dismissEvent so the dismissal is observed on the dialog's view
            // lifecycle.
            val progressListener: (Unit?) -> Unit = {
                dialog.dismissEvent.value = true
            }

            val finishedEvent = ViewModelProvider(activity)
                .get(LowMemoryManagementViewModel::class.java).finishedEvent
            // Tied to the activity lifecycle; it is removed when the dialog is dismissed.
            finishedEvent.observe(activity, progressListener)

            val queueCallback: () -> Unit = {
                finishedEvent.removeObserver(progressListener)
                isShowing = false
            }

            // Every dismissal removes the observer and allows the next show.
            dialog.setOnDismissListener { queueCallback() }

            try {
                dialog.show(fm, null)
                // Set only once show has not thrown.
                isShowing = true
            } catch (e: Exception) {
                e.printStackTrace()
                // Undoes the registration so a later show can try again.
                queueCallback()
            }
        }
    }
}
