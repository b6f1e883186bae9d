/*
 * Adds one method taking an active flag to the two-finger scroll listener contract.
 */
package com.evnenor.tools.handtool.interfaces

import com.evnenor.tools.twofingerscrolltool.IFingersScrollListener

interface IHandTool : IFingersScrollListener {
    fun setActive(active: Boolean)
}
