package callbacks

/**
 * Told once whether joining a collaboration session succeeded.
 */
interface JoinCallback {
    fun onJoinFinished(success: Boolean)
}
