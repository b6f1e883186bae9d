package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

/**
 * Request body that creates an empty presentation with the given name, announcing the size in
 * bytes of the file that will be uploaded into it.
 */
@Serializable
class CreateEmptyPresentationBody(val name: String?, val size: Int)
