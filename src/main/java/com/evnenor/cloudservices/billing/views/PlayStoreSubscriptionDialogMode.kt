/*
 * Lists the two modes, Pro and Advanced, that a subscription dialog uses.
 */
package com.evnenor.cloudservices.billing.views

enum class PlayStoreSubscriptionDialogMode {
    Pro,
    Advanced
}
