/*
 * A step that runs asynchronously, signals completion through a callback, and can be aborted.
 */
package com.evnenor.animationthumbnail

interface ICommand {
    fun execute(callback: () -> Unit)
    fun abort()
}
