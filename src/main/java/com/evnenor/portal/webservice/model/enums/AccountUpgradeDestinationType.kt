/*
 * Picks an upgrade destination for paywall data by exactly matching its upgradeTo string against
 * each entry's value.
 */
package com.evnenor.portal.webservice.model.enums

import com.evnenor.portal.webservice.model.PaywallDataObject

enum class AccountUpgradeDestinationType(val value: String)
{
    Teacher("TEACHER"),
    IndividualStudent("INDIVIDUAL_STUDENT"),
    Individual("INDIVIDUAL"),
    Advanced("ADVANCED"),
    ContactUs("CONTACT_US");

    companion object
    {
        @JvmStatic
        fun fromPaywallData(paywallData: PaywallDataObject?): AccountUpgradeDestinationType?
        {
            for (value in entries)
            {
                // Null paywall data, or a string that differs even in case, such as "teacher",
                // matches nothing and falls through to null.
                if (value.value == paywallData?.upgradeTo)
                {
                    return value
                }
            }

            return null
        }
    }
}
