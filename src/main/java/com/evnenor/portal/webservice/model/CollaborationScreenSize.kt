/*
 * Serializable width and height pair, both private and set only through the constructor.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class CollaborationScreenSize(private val width: Int, private val height: Int)
