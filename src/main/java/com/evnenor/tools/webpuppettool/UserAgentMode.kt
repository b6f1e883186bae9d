/*
 * Offers two fixed user agent strings, one mobile and one desktop. The Desktop string is built
 * once, when the enum is first initialized, and embeds the WebView version read for the
 * application instance, so that instance must exist before UserAgentMode is first used.
 */
package com.evnenor.tools.webpuppettool

import com.weltaren.common.ExplainApplication
import com.evnenor.utility.WebUtility

enum class UserAgentMode(val userAgentString: String) {
    Mobile(
        userAgentString = "Mozilla/5.0 (iPad; CPU OS 9_3_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Safari/537.36"
    ),
    Desktop(
        userAgentString = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/" +
                WebUtility.getWebViewVersion(ExplainApplication.Companion.instance) +
                " Safari/537.36"
    )
}
