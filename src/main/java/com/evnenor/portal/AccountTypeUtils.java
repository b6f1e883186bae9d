/*
 * Static checks that sort AccountType constants into business, group, admin, sponsored-individual
 * and email-required sets. Some constants belong to several sets; for example PBMA is both
 * business and group. A null type matches nothing and returns false.
 */
package com.evnenor.portal;

import com.evnenor.portal.webservice.model.enums.AccountType;

public class AccountTypeUtils {
    public static boolean IsBuisness(AccountType accountType) {
        return accountType == AccountType.PBAA || accountType == AccountType.PBMA || accountType == AccountType.PBSA;
    }

    public static boolean IsGroup(AccountType accountType) {
        return accountType == AccountType.PEGA || accountType == AccountType.PBMA;
    }

    public static boolean IsAdmin(AccountType accountType) {
        return accountType == AccountType.PEAA || accountType == AccountType.PBAA;
    }

    public static boolean IsSponsoredIndividual(AccountType accountType) {
        return accountType == AccountType.PESA || accountType == AccountType.PBSA;
    }

    public static boolean RequiresEmail(AccountType accountType) {
        // Covers every constant used above except PESA, and adds PA.
        return accountType == AccountType.PEAA ||
               accountType == AccountType.PEGA ||
               accountType == AccountType.PA ||
               accountType == AccountType.PBAA ||
               accountType == AccountType.PBMA ||
               accountType == AccountType.PBSA;
    }

}
