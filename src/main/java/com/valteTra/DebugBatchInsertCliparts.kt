/*
 * Inserts a given number of cliparts for debugging, walking the catalog group by group and item by
 * item and asking the agent to load each image. Each image callback, success or failure, becomes a
 * task in a DelayedQueue, which runs the tasks one at a time on the main looper. The processed and
 * failed counters and the PointerDownHandler built from the progress dialog are shared by those
 * tasks. The progress dialog is non-cancelable and sized to count.
 */
package com.valteTra

import android.os.Handler
import android.os.Looper
import handlers.CallbackWrapper
import handlers.PointerDownHandler
import commands.AssetCommand
import listeners.ListenerCommand
import com.evnenor.core.interfaces.ISlide
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.gui.fragments.cliparts.ClipartInsertPuppetAgent
import com.evnenor.utility.imagecaching.ImageCachingUtility
import kotlin.jvm.internal.Ref

class DebugBatchInsertCliparts
{
    fun insertCliparts(
        count: Int,
        agent: ClipartInsertPuppetAgent,
        slide: ISlide,
        listener: ListenerCommand)
    {
        // If no progress dialog can be created, nothing is loaded or inserted.
        val progress =
            DialogFactory.createProgressDialog(
                AppResources.string.deep_link_activity_processing,
                "Inserting Cliparts") ?: return
        progress.setCancelable(false)
        progress.setMax(count)
        progress.setProgress(0)
        val done = PointerDownHandler(
            progress,
            count,
            listener)
        // Counters shared by the image callbacks
        val processed = Ref.IntRef()
        val failed = Ref.IntRef()
        // Cursor into the catalog: item advances first and wraps to the next group once it passes
        // that group's size, so with groups of sizes 2 and 3 the loads go (0,0), (0,1), (1,0),
        // (1,1), (1,2).
        var group = 0
        var item = 0
        val queue = DelayedQueue()
        for (counter in 0 until count) {
            // Copies of the cursor values for this load, since the cursor moves on before the
            // image arrives.
            val g = group
            val i = item
            agent.loadClipartImage(g, i, false, object: ImageCachingUtility.ImageArrivalListener<ImageCachingUtility.ICacheResult> {
                override fun onImageArrived(result: ImageCachingUtility.ICacheResult)
                {
                    val task = CallbackWrapper(this@DebugBatchInsertCliparts, result, agent, slide, processed, done, failed)
                    // A successful load waits 100 ms after the previous task before it runs.
                    queue.enqueue(task, 100)
                }

                override fun onLoadFailed(networkFail: Boolean)
                {
                    val task = AssetCommand(failed, done, processed, 15)
                    // A failed load gets no extra delay, but still waits for the tasks queued
                    // before it.
                    queue.enqueue(task, 0)
                }
            })
            item++
            if (item >= agent.catalog.getGroupItems(g).size) {
                group++
                item = 0
            }
        }
    }

    class DelayedQueue
    {
        val handler =
            Handler(Looper.getMainLooper())
        val pending =
            ArrayDeque<DelayedTask>()
        var running = false

        // If a task is already running, the new task is parked in pending, and DelayedTask starts
        // it later. Otherwise the queue is marked busy and the task is posted after its own delay.
        fun enqueue(task: () -> Unit, delay: Long)
        {
            val delayed =
                DelayedTask(task, this, delay)
            if (running) {
                pending.addLast(delayed)
                return
            }
            running = true
            handler.postDelayed({ delayed.invoke() }, delay)
        }
    }

    // One queued task: runs it, then posts the next pending task after that task's own delay, or
    // marks the queue idle when none is left.
    class DelayedTask(
        val task: () -> Unit,
        val queue: DelayedQueue,
        val delay: Long): () -> Unit
    {
        override fun invoke()
        {
            task()
            val next = queue.pending.removeFirstOrNull()
            if (next == null) {
                queue.running = false
                return
            }
            queue.handler.postDelayed({ next.invoke() }, next.delay)
        }
    }
}
