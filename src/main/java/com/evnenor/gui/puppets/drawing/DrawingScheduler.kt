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
      currentCommand = queue.poll()
   }

   class SimpleAsyncCommand(private val action: () -> Unit) : IAsyncCommand {
      override fun execute(callback: PuppetAssetSetter?) {
         action.invoke()
         callback?.done()
      }
   }
}
