/*
 * Static predicates that sort AccountType constants into business, sponsored individual, group,
 * admin and email-requiring sets, each a fixed membership test.
 */
package com.evnenor.portal.enums;

public class AccountTypeUtils {
    /**
     * Every check compares with ==, so a null type yields false. This one covers all three PB
     * constants.
     */
    public static boolean IsBuisness(AccountType _type) {
        return (
                _type == AccountType.PBAA
             || _type == AccountType.PBMA
             || _type == AccountType.PBSA);
    }

    public static boolean IsSponsoredIndividual(AccountType _type) {
        return (
                _type == AccountType.PBSA
             || _type == AccountType.PESA);
    }

    /**
     * Each of the sponsored individual, group and admin checks pairs one PE constant with one PB
     * constant.
     */
    public static boolean IsGroup(AccountType _type) {
        return (
                 _type == AccountType.PEGA
              || _type == AccountType.PBMA);
    }

    public static boolean IsAdmin(AccountType _type) {
        return (
                 _type == AccountType.PEAA
              || _type == AccountType.PBAA);
    }

    /**
     * True for every constant except FA and PESA.
     */
    public static boolean RequiresEmail(AccountType _type) {
        return (
                  _type == AccountType.PEAA
               || _type == AccountType.PEGA
               || _type == AccountType.PA
               || _type == AccountType.PBAA
               || _type == AccountType.PBMA
               || _type == AccountType.PBSA);
    }
}
