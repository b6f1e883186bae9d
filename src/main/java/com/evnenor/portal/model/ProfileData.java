/*
 * Carries a user's profile as a final, mutable bean of nullable references, filled through its
 * setters or left null; UserObjectNapi copies a UserObject into it this way. The verification
 * source is stored as a raw string. It is read back either as that string or, through
 * getVerificationSourceEnum, as a VerificationSource that falls back to Unknown. supervisor is
 * itself a ProfileData, so profiles can nest. Several fields have getters but no setter in this
 * class.
 */
package com.evnenor.portal.model;

import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.enums.Role;
import com.evnenor.portal.enums.VerificationSource;

import java.util.Date;
import java.util.List;

public final class ProfileData {
    private Long id;
    private String displayName;
    private String email;
    private String description;
    private AccountType accountType;
    private Date created;
    private LoginType accountDomain;
    private String avatar;
    private Boolean subscribedForNewsletter;
    private Date subscriptionEndDate;
    private Date trialEndDate;
    private Date endOfGracePeriodDate;
    private String verificationSource;
    private AccountData accountData;
    /**
     * lastPasswordChangeDate, supervisor, screencasts, isOrganizationAdmin, groupConfVisible,
     * appConfVisible, cleverLicensed and fcmId have getters only; no method here assigns them.
     */
    private Date lastPasswordChangeDate;
    /**
     * Self-typed, so one profile may point to another full profile, which may in turn have its own
     * supervisor.
     */
    private ProfileData supervisor;
    private Long screencasts;
    private Boolean isOrganizationAdmin;
    private Boolean groupConfVisible;
    private Boolean appConfVisible;
    /**
     * Wildcard list type, so setRoles accepts a list of any Role subtype.
     */
    private List<? extends Role> roles;
    private ConsentsObject consents;
    private CleverLicensed cleverLicensed;

    /**
     * FCM id
     */
    private String fcmId;

    public final AccountData getAccountData() {
        return accountData;
    }

    public final LoginType getAccountDomain() {
        return accountDomain;
    }

    public final AccountType getAccountType() {
        return accountType;
    }

    public final Boolean getAppConfVisible() {
        return appConfVisible;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final CleverLicensed getCleverLicensed() {
        return cleverLicensed;
    }

    public final ConsentsObject getConsents() {
        return consents;
    }

    public final Date getCreated() {
        return created;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getEmail() {
        return email;
    }

    public final Date getEndOfGracePeriodDate() {
        return endOfGracePeriodDate;
    }

    public final String getFcmId() {
        return fcmId;
    }

    public final Boolean getGroupConfVisible() {
        return groupConfVisible;
    }

    public final Long getId() {
        return id;
    }

    public final Date getLastPasswordChangeDate() {
        return lastPasswordChangeDate;
    }

    /**
     * Casts the wildcard list to List<Role> without copying, so the caller gets the very list
     * passed to setRoles.
     */
    public final List<Role> getRoles() {
        return (List<Role>) roles;
    }

    public final Long getScreencasts() {
        return screencasts;
    }

    public final Boolean getSubscribedForNewsletter() {
        return subscribedForNewsletter;
    }

    public final Date getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public final ProfileData getSupervisor() {
        return supervisor;
    }

    public final Date getTrialEndDate() {
        return trialEndDate;
    }

    public final String getVerificationSource() {
        return verificationSource;
    }

    /**
     * Returns Unknown both when the string is null and when fromString yields null, so callers
     * receive a non-null value. For example, a null verificationSource skips the lookup and gives
     * Unknown. Unlike UserObject.getVerificationSourceInternal, nothing here catches an exception
     * thrown by fromString.
     */
    public final VerificationSource getVerificationSourceEnum() {
        VerificationSource result = null;
        if (this.verificationSource != null) {
            result = VerificationSource.Companion.fromString(this.verificationSource);
        }

        return result == null ? VerificationSource.Unknown : result;
    }

    /**
     * Returns the boxed flag, which is null when never assigned; there is no setter for it in this
     * class.
     */
    public final Boolean isOrganizationAdmin() {
        return isOrganizationAdmin;
    }

    public final void setAccountData(final AccountData accountData) {
        this.accountData = accountData;
    }

    public final void setAccountDomain(final LoginType accountDomain) {
        this.accountDomain = accountDomain;
    }

    public final void setAccountType(final AccountType accountType) {
        this.accountType = accountType;
    }

    public final void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public final void setConsents(final ConsentsObject consents) {
        this.consents = consents;
    }

    public final void setCreated(final Date created) {
        this.created = created;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public final void setEmail(final String email) {
        this.email = email;
    }

    public final void setEndOfGracePeriodDate(final Date endOfGracePeriodDate) {
        this.endOfGracePeriodDate = endOfGracePeriodDate;
    }

    public final void setId(final Long id) {
        this.id = id;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRoles.
     */
    public final void setRoles(final List<? extends Role> roles) {
        this.roles = roles;
    }

    public final void setSubscribedForNewsletter(final Boolean subscribedForNewsletter) {
        this.subscribedForNewsletter = subscribedForNewsletter;
    }

    public final void setSubscriptionEndDate(final Date subscriptionEndDate) {
        this.subscriptionEndDate = subscriptionEndDate;
    }

    public final void setTrialEndDate(final Date trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    /**
     * Takes the raw string without validation; parsing happens only when getVerificationSourceEnum
     * is called.
     */
    public final void setVerificationSource(final String verificationSource) {
        this.verificationSource = verificationSource;
    }
}
