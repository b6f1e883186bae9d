/*
 * Holds the optional paywall entries, one per limited feature, for kotlinx serialization; each
 * entry defaults to null, so a JSON key that is absent still decodes.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * A null field means no paywall entry arrived for that feature.
 */
@Serializable
public data class PaywallsDataObject(
    val maxProjects: PaywallDataObject? = null,
    val maxSlides: PaywallDataObject? = null,
    val storageLimit: PaywallDataObject? = null,
    val recording: PaywallDataObject? = null,
    val exportRecording: PaywallDataObject? = null,
    val maxTemplates: PaywallDataObject? = null,
    val collaborationParticipantsLimit: PaywallDataObject? = null,
    val collaborationTimeLimit: PaywallDataObject? = null,
    val duplicationLock: PaywallDataObject? = null
)
