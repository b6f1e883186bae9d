/*
 * A serializable user record holding identity, subscription, consent, invitation and
 * external-login data, with helpers that derive an effective id, a verification source and admin
 * status from those fields. The Date fields are marked @Contextual, so serializing this class
 * needs a Date serializer registered in the serializers module.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.portal.webservice.model.enums.VerificationSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
open class UserObject : AbstractObject() {
    var name: String? = null
    var password: String? = null
    var userId: Long? = null
    var id: Long? = null
    var externalId: Long? = null
    var email: String? = null
    var description: String? = null
    var avatar: String? = null
    var accountType: AccountType = AccountType.FA
    var supervisor: UserObject? = null
    var accountDomain: LoginType? = null
    @Contextual var subscriptionEndDate: Date? = null
    @Contextual var endOfGracePeriodDate: Date? = null
    var subscriptionService: String? = null
    var inviteCodes: Array<CodeObject>? = null
    @Deprecated("Deprecated")
    var subscribedForNewsletter: Boolean? = null
    var consents: ConsentsObject = ConsentsObject()
    private var verificationSource: String? = null
    /**
     * Gives -1 when there is no supervisor or the supervisor's id is null.
     */
    val supervisorId: Long get() = supervisor?.id ?: -1L
    /**
     * Prefers userId over id; for example, userId null and id 7 gives 7, and both null gives -1.
     */
    val userIdOrId get() = userId ?: id ?: -1L
    var isOrganizationAdmin: Boolean = false
    var externalUsers : List<ExternalUserDate>? = null

    /**
     * Turns null or any string that fromString does not recognise into Unknown, so callers never
     * get null.
     */
    private fun getVerificationSourceInternal(source: String?): VerificationSource {
        return if (source != null) {
            VerificationSource.fromString(source) ?: VerificationSource.Unknown
        } else VerificationSource.Unknown
    }

    // Falls back to the subscription service when the verification source is not recognised.
    fun getVerificationSource(): VerificationSource {
        return getVerificationSourceInternal(verificationSource).let { result ->
            when(result) {
                // subscriptionService goes through the same mapping, so if it is also unrecognised
                // the result stays Unknown.
                VerificationSource.Unknown -> getVerificationSourceInternal(subscriptionService)
                else -> result
            }
        }
    }

    /**
     * True for exactly six types; the default FA is not one of them.
     */
    fun isOfAdminAccountType(): Boolean {
        val type = accountType
        return type == AccountType.PEAA ||
                type == AccountType.PBAA ||
                type == AccountType.PBMA ||
                type == AccountType.PEGA ||
                type == AccountType.PESA ||
                type == AccountType.PBSA
    }

    @Serializable
    class ExternalUserDate {
        var accountDomain: LoginType? = null
        var externalId: String? = null
    }
}
