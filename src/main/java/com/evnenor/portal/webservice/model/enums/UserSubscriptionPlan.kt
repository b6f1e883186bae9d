package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

/**
 * This enum should be synchronised with mobile value names from backend.
 */
@Serializable
enum class UserSubscriptionPlan(val value: String) {
    /**
     * Each value string equals its constant name. Both must stay in step with the names the
     * backend sends.
     */
    GROUP_EDU("GROUP_EDU"),
    INDIVIDUAL("INDIVIDUAL"),
    GROUP_BUSINESS("GROUP_BUSINESS"),
    TEACHER("TEACHER"),
    CLASS("CLASS"),
    FREE("FREE"),
    ADVANCED("ADVANCED")
}
