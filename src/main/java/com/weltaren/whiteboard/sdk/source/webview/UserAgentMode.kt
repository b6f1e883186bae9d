package com.weltaren.whiteboard.sdk.source.webview

import android.content.Context
import android.webkit.WebView
import androidx.webkit.WebViewCompat
import com.weltaren.whiteboard.sdk.source.utility.DeviceUtility
import io.sentry.android.core.SentryLogcatAdapter
import java.util.regex.Pattern

/**
 * Формирование юзер-агента для искусственного обмана webViews
 *
 * @param context: Context
 * @return userAgent: String
 */
fun buildUserAgent(context: Context): String =
    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (" +
            "KHTML, like Gecko) Chrome/${getWebViewVersion(context)} Safari/537.36"

/**
 * Поиск версии webViews под текущее устройство
 *
 * @param context: Context
 * @return versionWebView: String
 */
fun getWebViewVersion(context: Context): String {
    // Yields "Unknown" when there is no WebView package or version name.
    return WebViewCompat.getCurrentWebViewPackage(context)?.versionName?.let {
        // A version name with no numeric part, or a HarmonyOS device, switches to reading the
        // Chrome version from a temporary WebView's user agent.
        if (!Pattern.compile("(\\d+\\.?)*\\d+").matcher(it).find() ||
            DeviceUtility.isHarmonyOs()
        ) {
            // Определяем версию Chrome по User Agent'у WebView
            try {
                val tempWebView = WebView(context)
                val r = Pattern.compile("Chrome/([\\d.]+)+")
                    .matcher(tempWebView.settings.userAgentString)
                // For example, a user agent containing "Chrome/1.2.3" returns "1.2.3".
                if (r.find()) return r.group(1) ?: "Unknown"
            } catch (e: Exception) {
                // On failure the package version name is returned instead.
                SentryLogcatAdapter.e("UserAgentMode", "getWebViewVersion exception: $e")
            }
        }
        it
    } ?: "Unknown"
}

fun getIpadUserAgent() =
    "Mozilla/5.0 (iPad; CPU OS 9_3_1 like Mac OS X) AppleWebKit/601.1.46 (" +
            "KHTML, like Gecko) Safari/537.36"
