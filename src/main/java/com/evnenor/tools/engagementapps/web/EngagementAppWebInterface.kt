/*
 * Bridges messages posted by an engagement app's JavaScript to its native view. postMessage parses
 * the JSON string, reads its type field and matches it to an EngagementMsgType, and it drops
 * messages whose type is missing or unknown. Matched messages are handled on the main dispatcher
 * because JavaScript interface calls arrive on a background thread, while the view and dialogs
 * must be touched on the UI thread.
 */
package com.evnenor.tools.engagementapps.web

import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.engagementapps.enums.EngagementAppLoadStatus
import com.evnenor.tools.engagementapps.enums.EngagementMsgType
import com.evnenor.tools.engagementapps.helper.showDialog
import com.evnenor.tools.engagementapps.util.EngagementAppsUtility
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.simple.JSONObject
import org.json.simple.JSONValue

class EngagementAppWebInterface(private val view: EngagementAppBaseView) {
    @JavascriptInterface
    fun postMessage(msgJS: String?) {
        val json = JSONValue.parse(msgJS)
        val msg = (json as? JSONObject)?.get("type") as? String
        EngagementMsgType.entries.firstOrNull { it.msg == msg }?.let { type ->
            GlobalScope.launch(Dispatchers.Main) {
                when (type) {
                    // AppReady records the load as Successful before closing the view.
                    EngagementMsgType.AppReady -> {
                        view.loadStatus = EngagementAppLoadStatus.Successful
                        view.close()
                    }
                    // Both auth failures show the load error dialog through the view's controller
                    // and close the view from its callback. The cast requires the view's context
                    // to be a FragmentActivity.
                    EngagementMsgType.AuthError, EngagementMsgType.AuthTimeout -> {
                        val controller = view.loadErrorDialogController
                        val manager = (view.context as FragmentActivity).supportFragmentManager
                        controller.showDialog(manager) { view.close() }
                    }
                    // OpenNew activates another EngagementApps tool with this view's params, but
                    // only when a connection is available.
                    EngagementMsgType.OpenNew -> {
                        if (EngagementAppsUtility.checkInternetConnection(view.activity)) {
                            (ToolsManager.getInstance() as ToolsManager).activateTool(ToolType.EngagementApps, view.params)
                        }
                    }
                    else -> {
                        //noop
                    }
                }
            }
        }
    }
}
