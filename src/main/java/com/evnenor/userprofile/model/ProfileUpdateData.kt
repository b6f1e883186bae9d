/*
 * Bundles a user and a subscription, either of which may be null, into one value.
 */
package com.evnenor.userprofile.model

import com.evnenor.portal.webservice.model.SubscriptionObject
import com.evnenor.portal.webservice.model.UserObject

class ProfileUpdateData(val user: UserObject?, val subscription: SubscriptionObject?)
