/*
 * Names the three accepted load-project parameter kinds; @JvmStatic exposes the list to Java.
 */
package com.weltaren.homescreen.loadproject

class SupportedLoadProjectParams {
    companion object {
        @JvmStatic
        val supportedParamNames = listOf(
            "OpenProjectParams",
            "CreateProjectParams",
            "JoinCollaborationProjectParams"
        )
    }
}
