/*
 * Payload naming a web page from the nested WebPage enum.
 */
package com.weltaren.whiteboard.sdk.api.notifications

data class WebPageValue(val webPage: WebPage) {
    enum class WebPage {
        WEB_BROWSER_HELP
    }
}
