/*
 * Serializable passback request body, holding only the consumer key.
 */
package com.evnenor.lms.model

import kotlinx.serialization.Serializable

@Serializable
class LmsRequestObject(var oauthConsumerKey: String)
