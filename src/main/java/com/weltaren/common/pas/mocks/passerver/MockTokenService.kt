package com.weltaren.common.pas.mocks.passerver

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.RemoteCallbackList
import com.weltaren.activsuite.ipc.ITokenService
import com.weltaren.activsuite.ipc.IUserAccountCallback
import org.json.JSONObject
import java.util.UUID

/**
 * The debug stand-in for the PAS app's token service: PasAidlConnection binds it through
 * ITokenService when the mock PAS is enabled, and MockPasServerActivity binds it locally
 * ("com.weltaren.pas.mock.LOCAL_BIND") to pick the answer that getToken gives next.
 */
class MockTokenService : Service() {

    /**
     * What getToken answers: PENDING gives the "PENDING" marker, TEST_CODE and READY hand out the
     * next known token as an entitled auth code, DECLINED a failure and NO_ENTITLEMENT the
     * "NO_EE_ENTITLEMENT" marker.
     */
    enum class AuthCodeState {
        PENDING,
        TEST_CODE,
        READY,
        DECLINED,
        NO_ENTITLEMENT
    }

    inner class LocalBinder : Binder() {
        fun getService(): MockTokenService = this@MockTokenService
    }

    private val localBinder = LocalBinder()
    private val callbacks = RemoteCallbackList<IUserAccountCallback>()
    private val tokens = ArrayDeque<String>()
    private val deviceId = UUID.randomUUID().toString()
    private var authCodeState = AuthCodeState.PENDING
    private var countListener: ((Int) -> Unit)? = null
    private var authCodeListener: ((AuthCodeState) -> Unit)? = null

    private val tokenBinder = object : ITokenService.Stub() {
        override fun getToken(): String = nextToken()

        override fun registerCallback(callback: IUserAccountCallback?) {
            callback?.let { callbacks.register(it) }
        }

        override fun unregisterCallback(callback: IUserAccountCallback?) {
            callback?.let { callbacks.unregister(it) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        reset()
    }

    override fun onBind(intent: Intent?): IBinder =
        if (intent?.action == LOCAL_BIND_ACTION) localBinder else tokenBinder

    override fun onDestroy() {
        callbacks.kill()
        super.onDestroy()
    }

    fun getAuthCodeState(): AuthCodeState = authCodeState

    fun setAuthCodeState(state: AuthCodeState) {
        if (authCodeState != state) {
            authCodeState = state
            authCodeListener?.invoke(state)
        }
    }

    /**
     * Approving readies the test auth code; denying declines the next request. Either way the
     * connected clients hear the outcome through onResult.
     */
    fun setApproved(approved: Boolean) {
        setAuthCodeState(if (approved) AuthCodeState.TEST_CODE else AuthCodeState.DECLINED)
        val result = tokenFor(authCodeState)
        broadcast { it.onResult(result) }
    }

    /** Refills the known tokens with a fresh set of demo codes. */
    fun reset() {
        tokens.clear()
        repeat(DEMO_TOKEN_COUNT) { tokens.addLast(UUID.randomUUID().toString()) }
        countListener?.invoke(tokens.size)
    }

    fun clear() {
        tokens.clear()
        countListener?.invoke(tokens.size)
    }

    fun getCount(): Int = tokens.size

    fun setCountListener(listener: ((Int) -> Unit)?) {
        countListener = listener
    }

    fun setAuthCodeListener(listener: ((AuthCodeState) -> Unit)?) {
        authCodeListener = listener
    }

    @Synchronized
    private fun nextToken(): String {
        val token = tokenFor(authCodeState)
        // A handed-out code is used up, as a real auth code is.
        if (authCodeState == AuthCodeState.TEST_CODE || authCodeState == AuthCodeState.READY) {
            tokens.removeFirstOrNull()?.let { countListener?.invoke(tokens.size) }
        }
        return token
    }

    private fun tokenFor(state: AuthCodeState): String = when (state) {
        AuthCodeState.PENDING -> "PENDING"
        AuthCodeState.NO_ENTITLEMENT -> "NO_EE_ENTITLEMENT"
        AuthCodeState.DECLINED -> JSONObject()
            .put("success", false)
            .put("code", JSONObject().put("errorCode", "DECLINED").put("message", "Authorization denied"))
            .toString()
        AuthCodeState.TEST_CODE, AuthCodeState.READY -> {
            val code = tokens.firstOrNull()
            // With no known token left there is no code to hand out, which the reader takes as a
            // failure.
            if (code == null) {
                JSONObject()
                    .put("success", false)
                    .put("code", JSONObject().put("errorCode", "NO_TOKEN").put("message", "No token loaded"))
                    .toString()
            } else {
                JSONObject()
                    .put("success", true)
                    .put("code", code)
                    .put("deviceId", deviceId)
                    .put("isEntitled", true)
                    .toString()
            }
        }
    }

    private fun broadcast(action: (IUserAccountCallback) -> Unit) {
        val count = callbacks.beginBroadcast()
        try {
            for (i in 0 until count) {
                runCatching { action(callbacks.getBroadcastItem(i)) }
            }
        } finally {
            callbacks.finishBroadcast()
        }
    }

    companion object {
        private const val LOCAL_BIND_ACTION = "com.weltaren.pas.mock.LOCAL_BIND"
        private const val DEMO_TOKEN_COUNT = 3
    }
}
