/*
 * Allows dragging a copy only when the limiter's cached entitlement features contain a "dragACopy"
 * entry; any null along the chain gives false.
 */
package com.evnenor.promactivinspire

import com.evnenor.freemiumLimits.limits.Limiter

class DragACopyHelper(private val limiter: Limiter) : IDragACopyHelper {

    override fun isDragACopyAllowed(): Boolean = limiter.cachedLimits?.entitlements?.features?.get("dragACopy") !=null

    companion object
}
