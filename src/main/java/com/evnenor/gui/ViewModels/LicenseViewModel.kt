/*
 * Checks the Bytebot license after a silent Google sign-in and posts the result to the inherited
 * retryEvent for the view to act on.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener
import com.evnenor.cloudservices.licenseserver.ILicenseValidityChecker
import com.evnenor.cloudservices.licenseserver.OnBytebotLicenseCheckStatusListener
import com.evnenor.cloudservices.licenseserver.bytebot.BytebotLicenseStatus

class LicenseViewModel : MainLicenseViewModel {


    private val googleSignIn: IGoogleSignIn = GoogleSignIn.getSharedInstance()

    constructor(validityChecker: ILicenseValidityChecker) : super(validityChecker)
    {

    }
    /**
     * Silent sign-in does not prompt the user. Its outcome decides what retryEvent gets: the
     * checked license status after a sign-in, or Unknown when sign-in fails or is cancelled.
     */
    fun signInAndCheckBytebotLicenseStatus() {
        googleSignIn.silentSignIn(object : IGoogleSignInListener {

            // A failed or cancelled sign-in has no email to check, so the status is reported as
            // Unknown rather than left unanswered.
            override fun onError(reason: Int) {
                retryEvent.setValue(BytebotLicenseStatus.Unknown)
            }

            override fun onCancelled(reason: Int) {
                retryEvent.setValue(BytebotLicenseStatus.Unknown)
            }

            // Only the email is passed to the license check.
            override fun onSignedIn(email: String, idToken: String) {
                validityChecker.checkBytebotLicenseStatus(
                    email,
                    object : OnBytebotLicenseCheckStatusListener {
                        override fun onLicenseStatusChecked(licenseStatus: BytebotLicenseStatus) {
                            retryEvent.setValue(licenseStatus)
                        }
                    }
                )
            }
        })
    }
}
