package com.evnenor.gui.puppets.drawing

/**
 * Handed to each command that a [DrawingScheduler] runs; the command calls [done] once it has
 * finished, and the scheduler starts the next queued command.
 */
class PuppetAssetSetter(private val scheduler: DrawingScheduler) {
    fun done() {
        scheduler.onCommandDone()
    }
}
