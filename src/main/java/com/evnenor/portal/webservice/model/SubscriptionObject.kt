package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from a response deserialize as null rather than
 * failing. The Date fields are marked Contextual, so the serializers module in use must register a
 * serializer for Date, or these fields fail at runtime.
 */
@Serializable
class SubscriptionObject (
        // Billing period for the subscription like montlhy
        var billingPeriod:String? = null,

        var licenses: Long? = null,

        var limitedLicenses: Long? = null,

        // Next charge date in case of a regular subscription.
        @Contextual
        var nextCharge: Date? = null,

        // Paid through for subscription
        @Contextual
        var paidThrough: Date? = null,

        // Payment origin of the subscription
        var paymentOrigin: String? = null,

        // Name of the plan that user has right now.
        var planName: String? = null,

        // Plan type of the subscription.
        var planType: UserSubscriptionPlan? = null,

        // Who made the subscription
        var salesEntity: String? = null,

        // Status of the subscription
        var status: String? = null,

        //  Until what date this subscription is valid.
        @Contextual
        var subscriptionEndDate: Date? = null,

        // Starting from what date this subscription is valid.
        @Contextual
        var subscriptionStartDate: Date? = null,

        // User Id for the subscription
        var userId:Long? = null

) : AbstractObject()
