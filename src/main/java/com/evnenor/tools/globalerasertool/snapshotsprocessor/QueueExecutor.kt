package com.evnenor.tools.globalerasertool.snapshotsprocessor

import kotlin.collections.ArrayDeque

class QueueExecutor {

    private val commands = ArrayDeque<ICommand>()
    /**
     * At most one command runs at a time. The others wait in FIFO order.
     */
    private var running: ICommand? = null

    fun enqueue(command: ICommand) {
        commands.addLast(command)
        // While a command is running, a new one only joins the queue.
        if (running != null) return
        running = null
        val nextCommand = if (commands.isNotEmpty()) commands.removeFirst() else null
        if (nextCommand != null) {
            running = nextCommand
            nextCommand.execute(QueueCallback(this))
        }
    }

    interface ICommand {
        fun execute(callback: QueueCallback)
    }
}
