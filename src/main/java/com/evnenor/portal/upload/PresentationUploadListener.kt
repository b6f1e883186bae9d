/*
 * Receives the outcome of creating a presentation: the created PresentationObject, or an error
 * message.
 */
package com.evnenor.portal.upload

import com.evnenor.portal.webservice.model.PresentationObject

interface PresentationUploadListener {
    fun onPresentationCreated(presentation: PresentationObject)
    fun onPresentationCreationError(message: String)
}
