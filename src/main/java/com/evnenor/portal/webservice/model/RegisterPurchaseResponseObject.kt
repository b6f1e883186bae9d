package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * The portal's answer to a registered purchase; callers only look at whether it succeeded.
 */
@Serializable
class RegisterPurchaseResponseObject
