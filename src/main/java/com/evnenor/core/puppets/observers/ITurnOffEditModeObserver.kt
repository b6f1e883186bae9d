/*
 * Callback for edit mode being switched on or off. The companion holds two private values, 0 and
 * true, which helper calls set when the class initializes.
 */
package com.evnenor.core.puppets.observers

interface ITurnOffEditModeObserver {
    fun onEditModeChanged(editMode: Boolean)

    companion object {
        private val initialMode: Int = beginA()
        private val begin: Boolean = begin()
        private fun beginA(): Int {
            return 0
        }

        private fun begin(): Boolean {
            return true
        }
    }
}
