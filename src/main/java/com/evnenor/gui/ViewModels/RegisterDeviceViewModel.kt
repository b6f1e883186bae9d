/*
 * Registers the device after an interactive Google sign-in, for the case where the inherited
 * registration flow needs a supervisor.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener
import com.evnenor.cloudservices.licenseserver.IDiscoverRegisterDeviceService

class RegisterDeviceViewModel : MainRegisterDeviceViewModel {

    private val googleSignIn: IGoogleSignIn = GoogleSignIn.getSharedInstance()

    constructor(discoverService: IDiscoverRegisterDeviceService, userErrorService: UserErrorService) : super(
        discoverService,
        userErrorService
    )

    /**
     * When a supervisor is required, an interactive sign-in is started. Only a successful sign-in
     * continues to registerDevice, with the same device name.
     */
    override fun onSupervisorRequired(deviceName: String?) {
        googleSignIn.signIn(object : IGoogleSignInListener {

            // Errors and cancellations end the flow here, with no registration attempt and no
            // event.
            override fun onError(reason: Int) {
            }

            override fun onCancelled(reason: Int) {
            }

            override fun onSignedIn(email: String, token: String) {
                registerDevice(deviceName)
            }
        })
    }
}
