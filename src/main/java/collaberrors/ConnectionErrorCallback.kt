package collaberrors

import com.evnenor.collaboration.ConnectionError

/**
 * Told when joining a collaboration session fails, with the session's title and the ids of the
 * session and of this client.
 */
interface ConnectionErrorCallback {
    fun onConnectionFailed(error: ConnectionError, collabTitle: String?, sessionId: String?, clientId: String?)
}
