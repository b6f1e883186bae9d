/*
 * Holds nullable freemium caps and entitlements, serializable through both kotlinx serialization
 * and Java serialization. equals compares all five fields and also requires the same runtime
 * class, so an instance of a subclass never equals a plain Limits.
 */
package com.evnenor.freemiumLimits.limits

import com.evnenor.portal.webservice.model.Entitlements
import kotlinx.serialization.Serializable

@Serializable
open class Limits(val slidesCount: Int?,
                  val projectsCount: Int?,
                  val recordingDurationMillis: Long?,
                  val templatesCount: Int?,
                  val entitlements: Entitlements?): java.io.Serializable
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Limits

        if (slidesCount != other.slidesCount) return false
        if (projectsCount != other.projectsCount) return false
        if (recordingDurationMillis != other.recordingDurationMillis) return false
        if (templatesCount != other.templatesCount) return false
        if (entitlements != other.entitlements) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so a null count and a count of 0 give the same hash while still
        // being unequal.
        var result = slidesCount ?: 0
        result = 31 * result + (projectsCount ?: 0)
        result = 31 * result + (recordingDurationMillis?.hashCode() ?: 0)
        result = 31 * result + (templatesCount ?: 0)
        result = 31 * result + (entitlements?.hashCode() ?: 0)
        return result
    }
}
