package com.evnenor.gui.puppets.drawing

import java.util.ArrayDeque

class DrawingScheduler {
   private companion object {
      const val unusedFlag = 0
   }

   fun interface IAsyncCommand {
      fun execute(callback: PuppetAssetSetter?)
      fun onCancel() {}
   }

   private var busy = false
   private var currentCommand: IAsyncCommand? = null
      set(value) {
         field = value
         field?.execute(PuppetAssetSetter(this))
      }
   private val queue = ArrayDeque<IAsyncCommand>()

   private val thread = Thread.currentThread()

   /**
    * Must be called on the thread that created the scheduler, or it throws.
    */
   fun schedule(command: IAsyncCommand, interruptCommand: Boolean) {
      if (Thread.currentThread() != thread) {
         throw RuntimeException("should be called only on one thread")
      }
      // The previous pending command is cancelled only if it was still waiting in the queue.
      if (queue.remove(pendingCommand)) {
         pendingCommand?.onCancel()
      }
      pendingCommand = null
      // Only a flagged command becomes pending, so the next schedule call can replace it.
      if (interruptCommand) {
         pendingCommand = command
      }
      // While a command runs, new ones wait in FIFO order.
      if (busy || currentCommand != null) {
         queue.add(command)
         return
      }
      currentCommand = command
   }

   private var pendingCommand: IAsyncCommand? = null

   /**
    * Called through [PuppetAssetSetter.done] when the running command has finished: the next
    * queued command, if any, starts.
    */
   internal fun onCommandDone() {
      // While locked, the next command waits for finishCurrentCommand.
      currentCommand = if (busy) null else queue.poll()
   }

   /**
    * Runs the action at once and holds the scheduler: no queued command starts until
    * [finishCurrentCommand] releases it.
    */
   fun lock(action: () -> Unit) {
      busy = true
      action()
   }

   /**
    * Releases a [lock]; the next queued command starts unless one is still running.
    */
   fun finishCurrentCommand() {
      busy = false
      if (currentCommand == null) {
         currentCommand = queue.poll()
      }
   }

   /**
    * Drops every queued command, telling each one it was cancelled; a running command goes on.
    */
   fun cancelAllCommands() {
      val cancelled = ArrayList(queue)
      queue.clear()
      pendingCommand = null
      cancelled.forEach { it.onCancel() }
   }

   /**
    * Runs the command at once when nothing runs and the scheduler is not locked; otherwise the
    * command is dropped without running.
    */
   fun executeIfIdle(command: IAsyncCommand) {
      if (!busy && currentCommand == null) {
         currentCommand = command
      }
   }

   class SimpleAsyncCommand(private val action: () -> Unit) : IAsyncCommand {
      override fun execute(callback: PuppetAssetSetter?) {
         action.invoke()
         callback?.done()
      }
   }
}
