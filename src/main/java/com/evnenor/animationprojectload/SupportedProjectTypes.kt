/*
 * Maps cloud resource types onto the project kinds the loader can handle, and lists the kinds that
 * must be converted before they can be opened.
 */
package com.evnenor.animationprojectload

import com.evnenor.cloudservices.ResourceType

/**
 *
 * This enum contains types of projects we are able to process.
 *
 */
enum class SupportedProjectTypes {
    Explain,
    Pwb,
    Iwb,
    Unknown;

    companion object {

        @JvmField
        val NEEDS_CONVERSION = listOf(Pwb, Iwb)

        /**
         * Any resource type other than the three listed, including null, yields Unknown.
         */
        fun fromResourceType(type: ResourceType?): SupportedProjectTypes {
            return when (type) {
                ResourceType.Explain -> Explain
                ResourceType.Pwb -> Pwb
                ResourceType.Iwb -> Iwb
                else -> Unknown
            }
        }
    }
}
