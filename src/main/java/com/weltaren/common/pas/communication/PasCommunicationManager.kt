package com.weltaren.common.pas.communication

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.valteTra.DebugPreferences
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseManager
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseUtility
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.weltaren.activsuite.ipc.IUserAccountCallback
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class PasCommunicationManager(
    private val context: Context,
    private val pasConnection: IPasConnection,
    private val tokenExchangeClient: IPasCodeExchangeClient,
    private val featureAccessProvider: IFeatureAccessProvider,
    private val limiter: Limiter
) : IPasCommunicationManager {

    // Non-null between start() and stopConnection().
    @Volatile
    private var scope: CoroutineScope? = null

    // Posts work to the main thread.
    private val handler = Handler(Looper.getMainLooper())

    // Tracks the in-flight auth-code processing coroutine so we can cancel it
    // before running a new one.
    private val activeJob = AtomicReference<Job?>(null)

    /**
     * Holds at most one deferred auth check; a newer one replaces an unconsumed older one, so
     * collectors only ever run the latest.
     */
    private val channel = Channel<() -> Unit>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val flow: Flow<() -> Unit> = channel.receiveAsFlow()

    private val userAccountCallback = object : IUserAccountCallback.Stub() {
        override fun onResult(result: String) {
            val authCodeResult = PasAuthCodeResult.parse(result)
            handleAuthCodeResult(authCodeResult)
        }

        override fun onSignIn() {
            resetAuthState()
        }

        override fun onSignOut() {
            resetAuthState()
        }
    }

    private val connectionCallback = object : PasConnectionCallback {
        override fun onBound() {
            pasConnection.registerUserAccountCallback(userAccountCallback)
            checkOrQueueAuth()
        }

        override fun onBindFailed() {
            SentryLogcatAdapter.e(TAG, "PAS bind failed \u2014 staying in Basic tier")
            handler.post {
                Toast.makeText(context, R.string.pas_bind_failed, Toast.LENGTH_LONG).show()
            }
        }

        override fun onDisconnected() {
            SentryLogcatAdapter.d(TAG, "PAS disconnected")
        }
    }

    override fun start() {
        // Calling start twice tears down the previous binding and scope first, so callbacks and
        // jobs are never duplicated.
        stopConnection()
        // The SupervisorJob keeps one failed auth job from cancelling the scope and its sibling
        // jobs.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        pasConnection.bind(connectionCallback)
    }

    /**
     * Reads the cached [IPasConnection.getAuthCode2] result and handles it.
     */
    private fun processCurrentAuthResult() {
        val initialResult = pasConnection.getAuthCode2()
        if (initialResult is PasAuthCodeResult.Pending) {
            return
        }
        // NoEeEntitlement is handled here, so it never reaches handleAuthCodeResult.
        if (initialResult is PasAuthCodeResult.NoEeEntitlement) {
            resetAuthState()
            SentryLogcatAdapter.d(TAG, "PAS reported NO_EE_ENTITLEMENT \u2014 staying in Basic tier")
            return
        }

        handleAuthCodeResult(initialResult)
    }

    /**
     * Exchanges the auth code for tokens, signs the user in and refreshes the license.
     */
    private suspend fun exchangeAndSignIn(authCode: String, deviceId: String) {
        try {
            val tokenObject = tokenExchangeClient.exchangeCode(authCode, deviceId)
            // The exchange may finish after the job was cancelled by resetAuthState or
            // stopConnection; this check prevents signing in afterwards.
            coroutineContext.ensureActive()
            if (tokenObject == null) {
                SentryLogcatAdapter.d(TAG, "exchangeAndSignIn: exchange() returned null tokenObject")
            }
            else {
                // setLoggedIn runs on the scope's background dispatcher
                DiscoverUserManager.setLoggedIn(
                    SignInResultObject(
                        tokenObject.user,
                        tokenObject.user.email,
                        LoginType.EE,
                        tokenObject.accessToken,
                        tokenObject.refreshToken
                    )
                )
            }
            // Runs even when no token was returned, so license and feature state are refreshed in
            // either case.
            refreshLicense()
        } catch (e: CancellationException) {
            // Preserve structured concurrency — re-throw so the launched job is properly cancelled
            throw e
        } catch (e: Exception) {
            SentryLogcatAdapter.e(TAG, "Elevation failed", e)
        }
    }

    private fun handleAuthCodeResult(result: PasAuthCodeResult) {
        when (result) {
            is PasAuthCodeResult.Success -> {
                // getAndSet keeps a single current auth job; the previous one is cancelled.
                val job = scope?.launch {
                    exchangeAndSignIn(result.code, result.deviceId)
                }
                // Launch happens before the swap, so two jobs briefly coexist; the older one stops
                // at its next suspension or ensureActive check.
                activeJob.getAndSet(job)?.cancel()
            }
            is PasAuthCodeResult.Failure -> {
                resetAuthState()
                SentryLogcatAdapter.e(TAG, "PAS auth code failure: errorCode=${result.errorCode} message=${result.message}")
            }
            is PasAuthCodeResult.Malformed -> {
                // Payload could not be parsed into a known outcome shape.
                resetAuthState()
                SentryLogcatAdapter.e(TAG, "PAS returned malformed auth code payload")
            }
            is PasAuthCodeResult.Pending -> {
                // Treat as no-op.
                return
            }
            is PasAuthCodeResult.NoEeEntitlement -> {
                // Stay in Basic tier. processCurrentAuthResult handles this case itself,
                // so this branch is reached from the callback path.
                resetAuthState()
                SentryLogcatAdapter.d(TAG, "PAS NO_EE_ENTITLEMENT notified via callback")
            }
        }
    }

    /**
     * Called for sign-in, sign-out and every failure outcome; all of them drop to a logged-out
     * state.
     */
    private fun resetAuthState() {
        // Cancel the in-flight auth processing job before clearing backend state,
        // so a pending exchangeAndSignIn cannot complete and call setLoggedIn() immediately after.
        activeJob.getAndSet(null)?.cancel()

        // Logout and limit reset run on the main thread, after the job cancellation above, so a
        // cancelled exchange cannot log in again afterwards.
        handler.post {
            DiscoverUserManager.setLoggedOut()

            limiter.resetLimits()
            refreshLicense()
        }
    }

    /**
     * Tells the backend to fetch the latest license status upon login or logout.
     */
    private fun refreshLicense() {
        // The completion callback is posted to the main thread so refreshFeatureAccess always runs
        // there, whichever thread refreshStatus reports on.
        DiscoverLicenseManager.instance.refreshStatus(false) {
            handler.post { refreshFeatureAccess() }
        }
    }

    /**
     * Tells the feature access manager to fetch the latest entitlements after a license status change.
     */
    private fun refreshFeatureAccess() {
        DiscoverLicenseUtility.getLicenseStatus()

        featureAccessProvider.invalidate()

        limiter.fetchLimits()
    }

    private fun checkOrQueueAuth() {
        // With the debug option set and no user logged in, the auth check is handed to
        // the collectors of [flow] instead of running immediately.
        if (DebugPreferences.isDeferredPasLoginEnabled() && !DiscoverUserManager.isLogged()) {
            // trySend never suspends or fails here because DROP_OLDEST always makes room.
            channel.trySend { processCurrentAuthResult() }
        } else {
            processCurrentAuthResult()
        }
    }

    /**
     * Stops the connection and callbacks, and clears the coroutine scope.
     * Ensures no further auth logic is processed after disconnection.
     */
    fun stopConnection() {
        // Unregister and unbind only when connected; the scope is cancelled in every case.
        if (pasConnection.isConnected()) {
            pasConnection.unregisterUserAccountCallback(userAccountCallback)
            pasConnection.unbind()
        }

        scope?.cancel()
        scope = null
        // The job itself was already cancelled with the scope; this only drops the reference.
        activeJob.set(null)
    }

    companion object {
        private const val TAG = "PasCommunicationManager"
    }
}
