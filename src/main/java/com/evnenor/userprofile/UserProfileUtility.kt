/*
 * Top-level profile-screen helpers that read global license and login state from
 * DiscoverLicenseUtility, BytebotUtility and DiscoverUserManager at call time and turn it into
 * access flags, web profile URLs and user-facing strings. The label and license-message functions
 * check the Bytebot license flags first, and those flags override everything else. The account
 * label comes from a first-match chain over subscription plan, license count, account type,
 * supervisor identity and admin flag, with an account-type fallback when there is no subscription.
 * Permission checks (isUpdateAllowed, canManageLicenses) apply ordered deny rules to the same
 * ProfileUpdateData. No state is kept between calls.
 */
package com.evnenor.userprofile

import android.content.res.Resources
import android.net.Uri
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import com.evnenor.cloudservices.billing.isCashUser
import com.evnenor.cloudservices.billing.isInternalUser
import com.evnenor.cloudservices.billing.isSponsoredUser
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility
import com.evnenor.cloudservices.licenseserver.LicenseStatus
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotUtility
import com.evnenor.evnenor.R
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.UserObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.portal.webservice.model.enums.UserSubscriptionPlan
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.utility.TimeUtility

/**
 * Returns true only when none of the unlimited conditions hold. For example, if the status is not
 * Subscription, isInGracePeriod() returns true and the user is neither sponsored nor cash, then
 * isUnlimitedUserAccount is false and the result is true.
 */
fun hasLimitedAccess(userObject: UserObject?): Boolean {
    val licenseStatus = DiscoverLicenseUtility.getLicenseStatus()

    var isUnlimitedUserAccount =
            if (licenseStatus == LicenseStatus.Subscription) {
                // A null userObject or a null subscriptionEndDate makes the comparison null, and
                // `== true` turns that into false, so only the internal-user check can still make
                // this true.
                userObject?.subscriptionEndDate?.before(TimeUtility.getCurrentDate()) == true || userObject.isInternalUser()
            } else !DiscoverLicenseUtility.isInGracePeriod()

    // Sponsored and cash users count as unlimited whatever the license status.
    isUnlimitedUserAccount = isUnlimitedUserAccount ||
            userObject.isSponsoredUser() ||
            userObject.isCashUser()

    return !isUnlimitedUserAccount
}

/**
 * Builds the profile web app URL from the drive endpoint host and the current web access token,
 * with a userManagement fragment after the token.
 */
fun getUserManagementUrl(): String {
    var host: String = DiscoverServerManager.GetDriveEndpoints()
    host = host.replace("https://", "")

    var uri = Uri.Builder()
    uri.scheme("https")
            .authority(host)
            .path("frontservices/UserProfile/#/")
            .appendQueryParameter("access_token", DiscoverUserManager.getWebTokens().accessToken + "#userManagement")

    return uri.toString().replace("%23", "#")
}

/**
 * Same construction as getUserManagementUrl, but the route is "#/invite" and no fragment is added
 * after the token.
 */
fun getInviteUrl(): String {
    var host: String = DiscoverServerManager.GetDriveEndpoints()

    host = host.replace("https://", "")

    val uri = Uri.Builder()
    uri.scheme("https")
            .authority(host)
            .path("frontservices/UserProfile/#/invite")
            .appendQueryParameter("access_token", DiscoverUserManager.getWebTokens().accessToken)

    return uri.toString().replace("%23", "#")
}

/**
 * Same construction as getUserManagementUrl, with "#privacy" appended after the token.
 */
fun getPrivacyUrl(): String {
    var host: String = DiscoverServerManager.GetDriveEndpoints()
    host = host.replace("https://", "")

    val uri = Uri.Builder()
    uri.scheme("https")
            .authority(host)
            .path("frontservices/UserProfile/#/")
            .appendQueryParameter("access_token", DiscoverUserManager.getWebTokens().accessToken + "#privacy")

    return uri.toString().replace("%23", "#")
}

/**
 * Returns the label for the user's account type. It optionally adds a sponsor suffix when the user
 * is supervised by someone else.
 */
fun getAccountTypeLabel(data: ProfileUpdateData, resources: Resources, addSponsorInfo: Boolean): Spanned {
    if (BytebotUtility.isActiveLicense) {
        return SpannedString(resources.getString(R.string.Si))
    } else if (BytebotUtility.isInactiveLicense) {
        return SpannedString(resources.getString(R.string.Qi))
    }

    // With no user, the Zd label is returned and the sponsor suffix is skipped.
    val user = data.user ?: return SpannedString(resources.getString(R.string.Zd))

    // If the subscription branch matches no case, this empty text is what gets returned, possibly
    // with the sponsor suffix.
    var accountType: Spanned = SpannedString("")
    val isCurrentOrgAdmin = user.isOrganizationAdmin
    // A user is self-supervised when id equals supervisorId. This flag is only used in the
    // no-subscription branch.
    val isUnlicencedStudent =
            (user.accountType == AccountType.PEGA ||
                    user.accountType == AccountType.PBMA ||
                    user.accountType == AccountType.PBSA) && user.id == user.supervisorId
    val isOrgStudent = user.accountType == AccountType.PBAA ||
            user.accountType == AccountType.PBMA ||
            user.accountType == AccountType.PBSA

    val subscription = data.subscription
    // The first matching case wins, so order matters. For example, an FA user on a TEACHER plan
    // gets Zd, because the FA check comes before the plan checks.
    if (subscription != null) {
        val numLicenses: Long? = subscription.licenses
        val userSubscriptionPlan: UserSubscriptionPlan? = subscription.planType

        if (user.accountType === AccountType.FA) {
            accountType = SpannedString(resources.getString(R.string.Zd))

        } else if (userSubscriptionPlan === UserSubscriptionPlan.TEACHER) {
            // A single license gives ee even for PEAA; the PEAA case is reached only when licenses
            // is null or not 1.
            if (numLicenses != null && numLicenses == 1L) {
                accountType = SpannedString(resources.getString(R.string.ee))

            } else if (user.accountType === AccountType.PEAA) {
                accountType = SpannedString(resources.getString(R.string.ge))
            } else {
                if (isCurrentOrgAdmin) {
                    accountType = SpannedString(resources.getString(R.string.fe))
                } else {
                    accountType = SpannedString(resources.getString(R.string.ee))
                }
            }

        } else if (userSubscriptionPlan == UserSubscriptionPlan.ADVANCED) {

            // Mirrors the TEACHER cases, using the Ud, Wd and Vd labels.
            if (numLicenses != null && numLicenses == 1L) {
                accountType = SpannedString(resources.getString(R.string.Ud))

            } else if (user.accountType === AccountType.PEAA) {
                accountType = SpannedString(resources.getString(R.string.Wd))
            } else {
                if (isCurrentOrgAdmin) {
                    accountType = SpannedString(resources.getString(R.string.Vd))
                } else {
                    accountType = SpannedString(resources.getString(R.string.Ud))
                }
            }

        } else if (userSubscriptionPlan === UserSubscriptionPlan.CLASS &&
                subscription.licenses != null &&
                subscription.licenses == 1.toLong() &&
                user.supervisorId == user.id) {

            // The self-supervised check comes before the admin check, so a CLASS user with one
            // license who is both gets Yd rather than Xd.
            accountType = SpannedString(resources.getString(R.string.Yd))

        } else if (userSubscriptionPlan === UserSubscriptionPlan.CLASS &&
                subscription.licenses != null &&
                subscription.licenses == 1.toLong() &&
                isCurrentOrgAdmin) {

            accountType = SpannedString(resources.getString(R.string.Xd))

        } else if (userSubscriptionPlan === UserSubscriptionPlan.CLASS &&
                numLicenses != null &&
                numLicenses > 1L &&
                user.supervisorId == user.id) {

            accountType = SpannedString(resources.getString(R.string.de))

        } else if (userSubscriptionPlan === UserSubscriptionPlan.CLASS &&
                numLicenses != null &&
                numLicenses > 1L &&
                isCurrentOrgAdmin) {

            accountType = SpannedString(resources.getString(R.string.ce))

        } else if (user.accountType === AccountType.PEGA) {
            accountType = SpannedString(resources.getString(R.string.ie))

        } else if (user.accountType === AccountType.PESA && (userSubscriptionPlan === UserSubscriptionPlan.CLASS || userSubscriptionPlan === UserSubscriptionPlan.GROUP_EDU || userSubscriptionPlan === UserSubscriptionPlan.TEACHER)) {
            accountType = SpannedString(resources.getString(R.string.he))

        } else if (user.accountType === AccountType.PEAA &&
                userSubscriptionPlan === UserSubscriptionPlan.GROUP_EDU
        ) {
            accountType = SpannedString(resources.getString(R.string.le))

        } else if (userSubscriptionPlan === UserSubscriptionPlan.INDIVIDUAL) {
            accountType = SpannedString(resources.getString(R.string.be))
        } else if (userSubscriptionPlan === UserSubscriptionPlan.GROUP_BUSINESS && user.supervisorId == user.id) {
            // Self-supervision is checked before admin for GROUP_BUSINESS too.
            accountType = SpannedString(resources.getString(R.string.ke))


        } else if (userSubscriptionPlan === UserSubscriptionPlan.GROUP_BUSINESS && isCurrentOrgAdmin) {
            accountType = SpannedString(resources.getString(R.string.je))

        } else if (user.accountType === AccountType.PBMA) {

            // Applies to PBMA users under any plan still unmatched at this point.
            accountType = SpannedString(resources.getString(R.string.me))
        } else if (userSubscriptionPlan === UserSubscriptionPlan.GROUP_BUSINESS && user.accountType === AccountType.PBSA) {

            accountType = SpannedString(resources.getString(R.string.ne))
        }
    } else { //No current subscription

        // Just check for some default cases based on user account types & Supervisor Id
        when (user.accountType) {

            AccountType.PA -> accountType = SpannedString(resources.getString(R.string.Si))
            AccountType.PEGA -> accountType = SpannedString(resources.getString(R.string.ie))
            AccountType.PESA -> accountType = SpannedString(resources.getString(R.string.R3))
            AccountType.PEAA -> accountType = SpannedString(resources.getString(R.string.Q3))
            AccountType.PBAA -> accountType = SpannedString(resources.getString(R.string.S3))
            AccountType.PBMA -> accountType = SpannedString(resources.getString(R.string.me))
            AccountType.PBSA -> accountType = SpannedString(resources.getString(R.string.ne))
            AccountType.FA, AccountType.FAPL -> accountType = SpannedString(resources.getString(R.string.Zd))
            else -> accountType = SpannedString(resources.getString(R.string.Zd))
        }

        // Example trace for a PBMA user who is their own supervisor and an admin: the when gives
        // me, this line gives le, the admin check gives Q3, and isOrgStudent gives je, which is
        // the final label.
        if (isUnlicencedStudent) {
            accountType = SpannedString(resources.getString(R.string.le))
        }

        if (isCurrentOrgAdmin) {
            accountType = SpannedString(resources.getString(R.string.Q3))
            if (isOrgStudent) {
                accountType = SpannedString(resources.getString(R.string.je))
            }
        }

    }

    var supervisorName = user.supervisor?.name
    // The suffix is added only when requested, the supervisor has a name and the user is not their
    // own supervisor.
    if (addSponsorInfo && supervisorName != null && user.id != user.supervisorId) {
        val accountTypeWithSponsoredCompanyName = TextUtils.concat(
                accountType,
                " ",
                SpannedString(resources.getString(R.string.ae, supervisorName))
        )

        // The cast holds because TextUtils.concat returns a SpannedString whenever any piece is
        // Spanned, and accountType is.
        return accountTypeWithSponsoredCompanyName as Spanned
    }

    return accountType
}

/**
 * Returns the license status text for display, or null when no message applies.
 */
fun getLicenseStatusMessage(userObject: UserObject?, resources: Resources): String? {
    if (BytebotUtility.isActiveLicense) {
        return resources.getString(R.string.V9)
    } else if (BytebotUtility.isInactiveLicense) {
        return resources.getString(R.string.Z)
    }

    val licenseStatus: LicenseStatus? = DiscoverLicenseUtility.getLicenseStatus()
    return when (licenseStatus) {
        LicenseStatus.Bytebot, LicenseStatus.Subscription -> {
            // This return exits the whole function with null. Internal-verified users and users
            // whose subscriptionEndDate is already past get no message.
            if (userObject?.getVerificationSource() == VerificationSource.Internal ||
                    userObject?.subscriptionEndDate?.before(TimeUtility.getCurrentDate()) == true) {
                return null
            }

            var storedDate = TimeUtility.formatDate(DiscoverLicenseUtility.getStoredDate())
            // Cash users get the Ag template and all others get zg; both are filled with the
            // stored license date.
            if (userObject.isCashUser())
                String.format(resources.getString(R.string.Ag), storedDate)
            else String.format(resources.getString(R.string.zg), storedDate)
        }

        LicenseStatus.SubscriptionExpired -> {
            resources.getString(R.string.yg)
        }

        LicenseStatus.GracePeriod -> {
            val storedDate = TimeUtility.formatDate(DiscoverLicenseUtility.getStoredDate())
            val endOfGracePeriodDate = userObject?.endOfGracePeriodDate?.let {
                TimeUtility.formatDate(it)
            }

            // The stored date comes from the license utility, while the grace-period end comes
            // from the user object.
            resources.getString(R.string.A8, storedDate, endOfGracePeriodDate)
        }

        // Because null is listed, the when covers every case; adding a LicenseStatus value
        // requires a new branch here.
        null, LicenseStatus.Unknown, LicenseStatus.Freemium -> null
    }
}

/**
 * Delegates entirely to canManageLicenses, so both functions share the same rules.
 */
fun isUpdateAllowed(data: ProfileUpdateData): Boolean {
    return canManageLicenses(data)
}

fun isEeLogin(): Boolean {
    return DiscoverUserManager.getUserLoginType() === LoginType.EE
}

fun isShuLogin(): Boolean {
    return DiscoverUserManager.getUserLoginType() === LoginType.SHU
}

fun isEeAccount(): Boolean {
    return DiscoverUserManager.getUserLoginType() === LoginType.EE
}

/**
 * Applies deny rules in order and returns true if none fire. For example, a PA user with licenses
 * 1 gets false, while a PA user with licenses 3 passes this rule.
 */
fun canManageLicenses(data: ProfileUpdateData): Boolean {
    val user = data.user
    val subscription = data.subscription

    // Without both a user and a subscription, management is never allowed.
    if (user == null || subscription == null) {
        return false
    }

    // This flag is only consulted by the PEAA single-license rule below.
    val isAdvancedPlan = subscription.planType == UserSubscriptionPlan.TEACHER ||
            subscription.planType == UserSubscriptionPlan.ADVANCED ||
            subscription.planType == UserSubscriptionPlan.GROUP_EDU

    // When licenses is null, the comparison `== 1L` is false, so this rule and the PA rule do not
    // fire.
    if (user.accountType === AccountType.PEAA && subscription.licenses == 1L && isAdvancedPlan) {
        return false
    }

    if (user.accountType === AccountType.PA && subscription.licenses == 1L) {
        return false
    }

    if (user.accountType === AccountType.FA || user.accountType === AccountType.FAPL) {
        return false
    }

    // These four types are denied unless the user's id equals the supervisor's supervisorId or the
    // user is an organization admin.
    if ((user.accountType === AccountType.PESA ||
                    user.accountType === AccountType.PBSA ||
                    user.accountType === AccountType.PEGA ||
                    user.accountType === AccountType.PBMA) &&
            user.id != user.supervisor?.supervisorId &&
            !user.isOrganizationAdmin) {
        return false
    }
    return true
}

fun isShuAccount(uo: UserObject?): Boolean {
    // A null uo gives null, which is not SHU, so the result is false.
    return uo?.accountDomain === LoginType.SHU
}

fun isShuUnlicensed(uo: UserObject?): Boolean {
    // True only for an SHU-domain account for which needsUpgrade() returns false.
    return isShuAccount(uo) && !DiscoverLicenseUtility.needsUpgrade()
}

fun needsLicenseUpgrade(uo: UserObject?): Boolean {
    // A Bytebot license short-circuits every other check.
    if (BytebotUtility.isLicensed) {
        return false
    }

    val licenseStatus = DiscoverLicenseUtility.getLicenseStatus()
    // Example: an internal PESA user with an empty email gets false here; an internal user of any
    // other type gets true.
    val isEe =
            uo.isInternalUser() &&
                    (uo?.accountType != AccountType.PESA ||
                            uo?.email?.isNullOrEmpty() == false)
    // Freemium or SubscriptionExpired status alone is enough to return true.
    return licenseStatus === LicenseStatus.Freemium ||
            licenseStatus === LicenseStatus.SubscriptionExpired ||
            isEe
}

fun isNonShuAccount(userObject: UserObject?): Boolean {
    // A null userObject yields true, since its null domain is not SHU.
    return userObject?.accountDomain !== LoginType.SHU
}

/** Whether the user is not logged in with Gog */
fun isNotGogLogin(): Boolean {
    return DiscoverUserManager.getUserLoginType() !== LoginType.GOG
}
