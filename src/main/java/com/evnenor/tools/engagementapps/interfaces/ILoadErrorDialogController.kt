package com.evnenor.tools.engagementapps.interfaces

/**
 * Marker interface with no members.
 */
interface ILoadErrorDialogController
