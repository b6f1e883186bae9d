package callbacks

import collaberrors.ConnectionErrorCallback
import com.evnenor.collaboration.ConnectionError

/**
 * What the screen that starts a collaboration session hands in: the join result, a failed join,
 * and an error after the session was closed.
 */
interface SessionCallback : ConnectionErrorCallback, JoinCallback {
    fun onError(error: ConnectionError, collabTitle: String?, sessionId: String?, clientId: String?)
}
