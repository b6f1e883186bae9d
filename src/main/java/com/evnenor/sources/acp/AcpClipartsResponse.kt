/*
 * Serializable wrapper around a nullable list of clipart categories.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.Serializable

@Serializable
class AcpClipartsResponse {
    var cliparts: List<ClipartsCategoryInfo>? = null
        private set

    /**
     * Wraps the given category in a one-element mutable list.
     */
    constructor(singleClipartsCategory: ClipartsCategoryInfo) {
        this.cliparts = mutableListOf(singleClipartsCategory)
    }
}
