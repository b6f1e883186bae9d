/*
 * A serializable set of four kinds (presentation, folder, account, snapshot), each encoded by its
 * constant name.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class CodeType {
    PRESENTATION,
    FOLDER,
    ACCOUNT,
    SNAPSHOT
}
