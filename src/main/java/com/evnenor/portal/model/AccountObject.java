package com.evnenor.portal.model;

import com.evnenor.portal.enums.AccountType;

import java.util.List;

/**
 * Account record with id, type and feature list. No constructor or setter here assigns them, so
 * the getters return null until the fields are populated.
 */
public class AccountObject extends AbstractObject {

    public AccountType getAccountType() {
        return accountType;
    }

    public List<FeatureObject> getFeatures() {
        return features;
    }

    public Long getId() {
        return id;
    }

    private Long id;

    private AccountType accountType;

    private List<FeatureObject> features;

}
