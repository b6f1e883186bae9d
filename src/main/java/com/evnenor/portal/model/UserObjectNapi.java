/*
 * Wraps a user's ProfileData together with a feature list and group configuration, and can convert
 * a UserObject into that shape. The converting constructor copies selected UserObject getters into
 * a new ProfileData. On that path userFeatures and groupConfiguration stay null, and
 * groupConfiguration has no setter here.
 */
package com.evnenor.portal.model;

import com.evnenor.portal.enums.Role;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;

public final class UserObjectNapi {
    private ProfileData profileData;
    private List<UserFeature> userFeatures;
    private GroupConfiguration groupConfiguration;

    public UserObjectNapi() {
    }

    public final GroupConfiguration getGroupConfiguration() {
        return groupConfiguration;
    }

    public final ProfileData getProfileData() {
        return profileData;
    }

    public final List<UserFeature> getUserFeatures() {
        return userFeatures;
    }

    public final void setProfileData(final ProfileData profileData) {
        this.profileData = profileData;
    }

    public final void setUserFeatures(final List<UserFeature> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public UserObjectNapi(final UserObject uo) {
        // Kotlin's Intrinsics check throws an exception naming uo when it is null, before any
        // copying happens.
        Intrinsics.checkNotNullParameter(uo, "uo");
        final ProfileData profileData = new ProfileData();
        // The single role, even a null one, becomes a one-element array, so getRoles on the result
        // has size 1.
        Role[] r = {uo.getRole()};

        profileData.setId(uo.getId());
        profileData.setDisplayName(uo.getDisplayName());
        profileData.setEmail(uo.getEmail());
        profileData.setDescription(uo.getDescription());
        profileData.setAccountType(uo.getAccountType());
        profileData.setCreated(uo.getAccountCreationDate());
        profileData.setAccountDomain(uo.getAccountDomain());
        profileData.setAvatar(uo.getAvatar());
        profileData.setSubscribedForNewsletter(uo.getSubscribedForNewsletter());
        profileData.setSubscriptionEndDate(uo.getSubscriptionEndDate());
        profileData.setTrialEndDate(uo.getTrialEndDate());
        // accountData is set to null explicitly rather than derived from uo.
        profileData.setAccountData(null);
        // Stores the enum's toString output as the raw string that
        // ProfileData.getVerificationSourceEnum later parses.
        profileData.setVerificationSource(uo.getVerificationSource().toString());
        profileData.setEndOfGracePeriodDate(uo.getEndOfGracePeriodDate());
        profileData.setConsents(uo.getConsents());
        // Copying into a new ArrayList gives a resizable list, unlike the fixed-size view returned
        // by Arrays.asList.
        profileData.setRoles(new ArrayList<>(Arrays.asList(r)));

        this.profileData = profileData;
    }
}
