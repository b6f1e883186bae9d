/*
 * Combines tool control, timeline scroll and tool on/off callbacks with access to the select tool.
 */
package com.evnenor.tools.selecttool.interfaces

import com.evnenor.tools.IOnToolTurnOnAndOffListener
import com.evnenor.tools.IToolController
import com.evnenor.tools.timelinetool.OnTimelineScrollListener

interface ISelectToolController: IToolController, OnTimelineScrollListener,
    IOnToolTurnOnAndOffListener {
    fun getSelectTool(): ISelectTool
}
