/*
 * Reports the window size as one integer value.
 */
package com.evnenor.workspaces

interface IWindowSizeProvider {
    fun getWindowSize() : Int
}
