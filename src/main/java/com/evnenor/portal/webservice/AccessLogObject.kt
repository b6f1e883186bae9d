/*
 * Wraps one ActionType for Gson, which writes it under the JSON key actionType.
 */
package com.evnenor.portal.webservice

import com.google.gson.annotations.SerializedName

data class AccessLogObject (@SerializedName("actionType") val action: ActionType)
