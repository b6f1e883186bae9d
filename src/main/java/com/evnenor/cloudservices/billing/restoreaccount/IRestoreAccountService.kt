/*
 * Declares an empty interface that RestoreAccountService implements, with no required methods.
 */
package com.evnenor.cloudservices.billing.restoreaccount

interface IRestoreAccountService {
}
