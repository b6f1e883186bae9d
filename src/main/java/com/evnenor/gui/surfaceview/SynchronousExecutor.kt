/*
 * Runs surface actions on the calling thread. Posts wait in a queue until start, which runs the
 * initial action and then drains the queue in order. After that, posts run at once until finish.
 */
package com.evnenor.gui.surfaceview

import commands.ListenerCommand
import java.util.ArrayDeque

class SynchronousExecutor : ISurfaceView.IExecutor {
  private var running = false
  private val queue = ArrayDeque<() -> Unit>()

  override fun post(action: () -> Unit) {
    if (running) action.invoke() else queue.add(action)
  }

  override fun finish(callback: ListenerCommand) {
    running = false
    callback.execute()
  }

  override val threadId: Long
    get() = Thread.currentThread().id

  override fun start(initialAction: () -> Unit) {
    running = true
    initialAction()
    while (queue.size > 0) queue.poll()?.invoke()
  }

}
