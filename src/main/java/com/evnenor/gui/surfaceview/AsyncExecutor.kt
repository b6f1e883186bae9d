package com.evnenor.gui.surfaceview

import callbacks.ActionCallback
import commands.ListenerCommand
import runnables.FunctionRunnable
import completion.CompletionAction
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.util.ArrayDeque

/**
 *  `ISurfaceView.IExecutor` implementation which runs posted actions asynchronously
 *  on a single-thread pool
 */
class AsyncExecutor : ISurfaceView.IExecutor {
  private var threadPool: ThreadPoolManager? = null
  private val pending = ArrayDeque<() -> Unit>()

  /**
   * Before start() or after finish() there is no pool, so the action is queued and runs once the
   * executor starts again.
   */
  override fun post(action: () -> Unit) {
    val added = threadPool?.submit(FunctionRunnable(2, action)) != null
    if (!added) pending += action
  }

  /**
   * The callback is posted while the pool still exists, so it runs after every action already
   * submitted; later posts are queued for the next start.
   */
  override fun finish(callback: ListenerCommand) {
    post(
      ActionCallback(
        20,
        callback,
        threadPool
      )
    )
    threadPool = null
  }

  /**
   * Reports the calling thread, so it identifies the pool thread only when read from an action
   * running on it.
   */
  override val threadId: Long
    get() = Thread.currentThread().id

  /**
   * Actions posted before start run after initialAction, in posting order, as one submitted task
   * on the running single-thread pool, or on a new one when none is running.
   */
  override fun start(initialAction: () -> Unit) {
    val actions = ArrayDeque(pending).apply { addFirst(initialAction) }
    pending.clear()
    val threadPool = this.threadPool ?: ThreadPoolManager(1)
    this.threadPool = threadPool
    threadPool.submit(CompletionAction(actions, 29))
  }
}
