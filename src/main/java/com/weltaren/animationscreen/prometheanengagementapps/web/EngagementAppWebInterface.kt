/*
 * Exposes postMessage to a page's JavaScript, reads the message's type field and forwards known
 * types to an IEngagementAppWebListener. Parsing happens on the calling thread, and handling is
 * launched on the given main dispatcher, so listener methods run there. Input that isn't a JSON
 * object, lacks a string type or matches no EngagementMsgType msg is dropped without a log.
 */
package com.weltaren.animationscreen.prometheanengagementapps.web

import android.webkit.JavascriptInterface
import com.evnenor.tools.engagementapps.enums.EngagementMsgType
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import org.json.simple.JSONObject
import org.json.simple.JSONValue

class EngagementAppWebInterface(
    private val listener: IEngagementAppWebListener,
    private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main
) {

    companion object {
        private fun dispatchMessage(eawi: EngagementAppWebInterface, type: EngagementMsgType) {
            eawi.handleMessage(type)
        }
    }

    @JavascriptInterface
    fun postMessage(data: String) {
        parseMessageType(data)?.let { type ->
            GlobalScope.launch(dispatcher) {
                dispatchMessage(this@EngagementAppWebInterface, type)
            }
        }
    }

    private fun parseMessageType(data: String): EngagementMsgType? {
        // Matching compares the type string against each entry's msg and takes the first equal
        // one.
        return (JSONValue.parse(data) as? JSONObject)
            ?.let { obj ->
                obj["type"] as? String
            }?.let { type ->
                EngagementMsgType
                    .entries
                    .firstOrNull { it.msg == type }
            }
    }

    /**
     * AuthError and AuthTimeout both map to onAuthError; other recognized types are only logged at
     * debug level.
     */
    private fun handleMessage(msg: EngagementMsgType) {
        when (msg) {
            EngagementMsgType.AppReady -> listener.onAppReady()
            EngagementMsgType.AuthError,
            EngagementMsgType.AuthTimeout -> listener.onAuthError()
            EngagementMsgType.OpenNew -> listener.onOpenNew()
            else -> SentryLogcatAdapter.d("EngagementAppWebInterface", "Unhandled message type: $msg")
        }
    }
}
