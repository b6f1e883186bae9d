/*
 * Models a user account, with constructors for a name and password, full registration details or a
 * bare id. Several getters choose between alternative fields: getId prefers userId over id,
 * getDisplayName falls back to name, and getVerificationSource tries verificationSource and then
 * subscriptionService. Verification-source parsing goes through getVerificationSourceInternal,
 * which turns a null argument or any thrown exception into Unknown. UserObjectNapi reads these
 * getters to build a ProfileData.
 */
package com.evnenor.portal.model;

import com.evnenor.gdpr.model.ConsentsObject;
import com.evnenor.portal.api.enums.LoginType;
import com.evnenor.portal.enums.AccountType;
import com.evnenor.portal.enums.Role;
import com.evnenor.portal.enums.VerificationSource;

import java.util.Date;

public class UserObject extends AbstractObject {
    private String description;

    private Long id;
    /**
     * userId and id both hold an identifier; getId reads userId first.
     */
    private Long userId;
    private String displayName;
    private String email;
    private AccountType accountType;
    private String avatar;
    private Date accountCreationDate;
    private Date subscriptionEndDate;
    private Date endOfGracePeriodDate;
    private LoginType accountDomain;
    private String deviceSN;
    private String password;
    private PrivilegesObject privileges;
    private String paymentToken;
    /**
     * Starts as an empty ConsentsObject, so getConsents is non-null unless setConsents(null) is
     * called.
     */
    private ConsentsObject consents = new ConsentsObject();
    private CodeObject[] inviteCodes;
    private Long maxSpace;
    private Long usedSpace;
    private String applicationActivationDate;
    private Long externalId;
    private Role role;
    private UserObject supervisor;
    /**
     * Has its own getter and also serves as the fallback input for getVerificationSource.
     */
    private String subscriptionService;
    private Date trialEndDate;
    private Boolean subscribedForNewsletter;
    private String sessionId;
    /**
     * Has no getter of its own and only backs getDisplayName.
     */
    private String name;
    /**
     * Raw string parsed on demand by getVerificationSource; no setter exists for it here.
     */
    private String verificationSource;

    @Deprecated
    public Boolean getSubscribedForNewsletter() {
        return subscribedForNewsletter;
    }

    @Deprecated
    public void setSubscribedForNewsletter(boolean subscribedForNewsletter) {
        this.subscribedForNewsletter = subscribedForNewsletter;
    }

    public Date getTrialEndDate() {
        return trialEndDate;
    }

    public String getSubscriptionService() {
        return subscriptionService;
    }

    public UserObject(String displayName, String password) {
        this.displayName = displayName;
        this.password = password;
    }

    public UserObject(String email, String password, String displayName, String description) {
        this.email = email;
        this.password = password;
        this.displayName = displayName;
        this.description = description;
    }

    /**
     * Only id is set, so getId returns it while userId stays null.
     */
    public UserObject(Long id) {
        this.id = id;
    }

    public UserObject() {

    }

    public Date getAccountCreationDate() {
        return accountCreationDate;
    }

    public LoginType getAccountDomain() {
        return accountDomain;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public String getApplicationActivationDate() {
        return applicationActivationDate;
    }

    public String getAvatar() {
        return avatar;
    }

    public ConsentsObject getConsents() {
        return consents;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    /**
     * Falls back to name only when displayName is null; an empty displayName is returned as it is,
     * not replaced.
     */
    public String getDisplayName() {
        return displayName == null ? name : displayName;
    }

    public String getEmail() {
        return email;
    }

    public Date getEndOfGracePeriodDate() {
        return endOfGracePeriodDate;
    }

    public Long getExternalId() {
        return this.externalId;
    }

    /**
     * userId wins when both are set, so userId 7 and id 3 give 7; with userId null and id 3 the
     * result is 3.
     */
    public Long getId() {
        return userId != null ? userId : id;
    }

    public CodeObject[] getInviteCodes() {
        return inviteCodes;
    }

    public Long getMaxSpace() {
        return maxSpace;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public PrivilegesObject getPrivileges() {
        return privileges;
    }

    public Role getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Date getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public UserObject getSupervisor() {
        return supervisor;
    }

    public Long getUsedSpace() {
        return usedSpace;
    }

    /**
     * For example, a null verificationSource gives Unknown from the first call, so
     * subscriptionService is parsed next. If subscriptionService is also null or its parse throws,
     * Unknown is returned.
     */
    public VerificationSource getVerificationSource() {
        VerificationSource verificationSource = getVerificationSourceInternal(this.verificationSource);

        // Fall back to the subscription service value.
        if (verificationSource == VerificationSource.Unknown) {
            verificationSource = getVerificationSourceInternal(this.subscriptionService);
        }

        return verificationSource;
    }

    /**
     * Starts from Unknown and keeps it for a null argument or when fromString throws, because the
     * exception is caught and dropped. Otherwise it returns whatever fromString gives.
     */
    public VerificationSource getVerificationSourceInternal(String verificationSourceArg) {
        VerificationSource result = VerificationSource.Unknown;

        try {
            if (null != verificationSourceArg) {
                result = VerificationSource.Companion.fromString(verificationSourceArg);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * True only for the four listed AccountType constants; a null accountType gives false because
     * == compares references without dereferencing.
     */
    public boolean isOfAdminAccountType() {
        return accountType == AccountType.PEAA
                || accountType == AccountType.PBAA
                || accountType == AccountType.PBMA
                || accountType == AccountType.PEGA;
    }

    public void setAccountDomain(LoginType accountDomain) {
        this.accountDomain = accountDomain;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setApplicationActivationDate(String applicationActivationDate) {
        this.applicationActivationDate = applicationActivationDate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConsents(ConsentsObject consents) {
        this.consents = consents;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternalId(Long externalId) {
        this.externalId = externalId;
    }

    public void setInviteCodes(CodeObject[] inviteCodes) {
        this.inviteCodes = inviteCodes;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
