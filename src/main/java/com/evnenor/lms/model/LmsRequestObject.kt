package com.evnenor.lms.model

/**
 * Request body for a passback, carrying only the consumer key.
 */
class LmsRequestObject(var oauthConsumerKey: String)
