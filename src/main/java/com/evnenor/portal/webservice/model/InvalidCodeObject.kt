/*
 * Serializable subclass of CodeObject that adds no fields or behaviour of its own.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class InvalidCodeObject : CodeObject()
