/*
 * Declares an empty interface that asks nothing of its implementers.
 */
package com.evnenor.cloudservices.billing.callbacks

interface IOnPurchaseTokenStateListener {
}
