/*
 * Callback ending a provider refresh, reporting loaded or empty content.
 */
package com.evnenor.gui.fragments.cliparts

interface IClipartsRefreshListener {
    fun onLoaded()
    fun onEmpty()
}
