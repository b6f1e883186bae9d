/*
 * Graphic puppet observer for web content: it receives URL, title, ready state and interactivity
 * changes.
 */
package com.evnenor.core.puppets.observers

interface IWebPuppetObserver : IGraphicPuppetObserver {
    fun onUrlChanged(url: String?)
    fun onReadyChanged(ready: Boolean)
    fun onTitleChanged(title: String?)
    fun onInteractiveChanged(interactive: Boolean)
}
