package com.evnenor.tools.engagementapps.interfaces

/**
 * Remembers whether an app's load error has already been shown to the user.
 */
interface ILoadErrorDialogController {
    var errorShown: Boolean
}
