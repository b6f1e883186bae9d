package com.evnenor.tools.globalerasertool.snapshotsprocessor

import kotlin.collections.ArrayDeque

class QueueExecutor {

    val queue = ArrayDeque<ICommand>()
    /**
     * At most one command runs at a time. The others wait in FIFO order.
     */
    private var running: ICommand? = null

    fun enqueue(command: ICommand) {
        queue.addLast(command)
        // While a command is running, a new one only joins the queue.
        if (running != null) return
        running = null
        val nextCommand = if (queue.isNotEmpty()) queue.removeFirst() else null
        if (nextCommand != null) {
            running = nextCommand
            nextCommand.execute(QueueCallback(this))
        }
    }

    /**
     * Called through the command's callback once it has finished: the next waiting command, if
     * any, starts.
     */
    fun onCommandFinished() {
        running = null
        val nextCommand = queue.removeFirstOrNull() ?: return
        running = nextCommand
        nextCommand.execute(QueueCallback(this))
    }

    fun interface ICommand {
        fun execute(callback: QueueCallback)
    }
}

/**
 * Handed to a running command; running it tells the executor that the command has finished.
 */
class QueueCallback(private val executor: QueueExecutor) : Runnable {
    override fun run() {
        executor.onCommandFinished()
    }
}
