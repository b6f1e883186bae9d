/*
 * Binds to an ITokenService over AIDL, checks the connecting component with PasServerVerifier, and
 * holds the service proxy while the binding lasts. tokenService and serviceConnection are the
 * shared state: bind sets them, unbind and rejection clear both, and disconnection clears only
 * tokenService. Until a bind succeeds, getAuthCode2 yields Malformed(null) and the callback calls
 * do nothing; remote failures are logged, not thrown.
 */
package com.weltaren.common.pas.communication

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.valteTra.DebugPreferences
import com.weltaren.activsuite.ipc.ITokenService
import com.weltaren.activsuite.ipc.IUserAccountCallback
import io.sentry.android.core.SentryLogcatAdapter

class PasAidlConnection(
    private val context: Context
) : IPasConnection {

    /**
     * Non-null only after the verifier accepted the component; isConnected also requires its
     * binder to be alive.
     */
    private var tokenService: ITokenService? = null
    private var serviceConnection: ServiceConnection? = null
    private val serverVerifier = PasServerVerifier(context)

    companion object {}

    override fun bind(callback: PasConnectionCallback) {
        // An already live connection is reported as bound straight away without rebinding.
        if (isConnected()) {
            callback.onBound()
            return
        }

        // Release any earlier connection that is still registered before binding again.
        unbind()
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A null or rejected component name is treated as a failed bind: the connection is
                // released and onBindFailed is called instead of onBound.
                if (name == null || !serverVerifier.isTrustedServer(name)) {
                    SentryLogcatAdapter.e("PasAidlConnection", "PAS server verification failed — unbinding")
                    tokenService = null
                    serviceConnection?.let { context.unbindService(it) }
                    serviceConnection = null
                    callback.onBindFailed()
                    return
                }
                tokenService = ITokenService.Stub.asInterface(service)
                callback.onBound()
            }

            // Only the service proxy is dropped; serviceConnection stays registered, so the next
            // bind call unbinds it first.
            override fun onServiceDisconnected(name: ComponentName?) {
                tokenService = null
                SentryLogcatAdapter.d("PasAidlConnection", "Disconnected from PAS TokenService")
                callback.onDisconnected()
            }
        }
        serviceConnection = connection
        val intent = Intent().apply {
            // Mock mode targets a service class inside this app's own package.
            component = if (DebugPreferences.isMockPasEnabled()) {
                ComponentName(
                    context.packageName,
                    "com.weltaren.common.pas.mocks.passerver.MockTokenService"
                )
            } else {
                ComponentName(
                    "com.weltaren.activsuite.apnext",
                    "com.weltaren.activsuite.ipc.EETokenService"
                )
            }
        }

        // bindService returning false or throwing SecurityException both clear serviceConnection
        // and report onBindFailed synchronously.
        try {
            val bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            if (!bound) {
                SentryLogcatAdapter.e("PasAidlConnection", "Failed to bind to PAS TokenService")
                serviceConnection = null
                callback.onBindFailed()
            }
        } catch (e: SecurityException) {
            SentryLogcatAdapter.e("PasAidlConnection", "SecurityException binding to PAS", e)
            serviceConnection = null
            callback.onBindFailed()
        }
    }

    /**
     * Can be called when nothing is bound; an IllegalArgumentException from an unregistered
     * connection is only logged, and both fields are cleared either way.
     */
    override fun unbind() {
        serviceConnection?.let {
            try {
                context.unbindService(it)
            } catch (e: IllegalArgumentException) {
                SentryLogcatAdapter.w("PasAidlConnection", "Service not registered", e)
            }
        }
        tokenService = null
        serviceConnection = null
    }

    /**
     * Example: a proxy whose binder has died gives isBinderAlive false, so this returns false even
     * though tokenService is still set.
     */
    override fun isConnected(): Boolean = tokenService != null && tokenService!!.asBinder()?.isBinderAlive ?: false

    /**
     * Passes the raw token string to PasAuthCodeResult.parse; a RemoteException is logged and
     * mapped to Malformed(null).
     */
    override fun getAuthCode2(): PasAuthCodeResult {
        return try {
            val tokenService = tokenService
            val result = PasAuthCodeResult.Companion.parse(tokenService?.token)
            return result
        } catch (e: RemoteException) {
            SentryLogcatAdapter.e("PasAidlConnection", "RemoteException calling getAuthCode()", e)
            PasAuthCodeResult.Malformed(null)
        }
    }

    override fun registerUserAccountCallback(callback: IUserAccountCallback) {
        try {
            tokenService?.registerCallback(callback)
        } catch (e: RemoteException) {
            SentryLogcatAdapter.e("PasAidlConnection", "RemoteException registering callback", e)
        }
    }

    override fun unregisterUserAccountCallback(callback: IUserAccountCallback) {
        try {
            tokenService?.unregisterCallback(callback)
        } catch (e: RemoteException) {
            SentryLogcatAdapter.e("PasAidlConnection", "RemoteException unregistering callback", e)
        }
    }
}
