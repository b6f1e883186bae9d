package com.evnenor.cloudservices.billing.views

/**
 * Why GoogleSignInDialog asks for a Google sign-in: before a store purchase, which the user may
 * still back out of, or to move a shadow user's purchase onto a Google account, which the dialog
 * keeps open until it is done.
 */
enum class GoogleSignInReason(val isDismissible: Boolean) {
    RequiredForPurchase(true),
    ShadowUserMigration(false)
}
