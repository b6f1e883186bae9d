/*
 * Pairs each engagement message kind with its protocol string, exposed as msg.
 */
package com.evnenor.tools.engagementapps.enums

enum class EngagementMsgType(val msg: String) {
    AppReady("prom.v1.appLoaded"),
    AuthTimeout("prom.v1.authTimout"),
    AuthError("prom.v1.authError"),
    OpenNew("prom.v1.openNew"),
    AppCounts("prom.v1.appCounts")
}
