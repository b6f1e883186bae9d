/*
 * Serializable status payload with integer counters and an optional error list that defaults to
 * null when absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
data class DuplicatePresentationStatusBodyObject(
    val count: Int,
    val errored: Int,
    val errors: List<PresentationObject>? = null,
    val progress: Int,
    val ready: Int,
)
