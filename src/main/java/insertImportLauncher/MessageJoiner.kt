package insertImportLauncher

/**
 * Joins a localized error text with the message that came with the error, the text first.
 */
object MessageJoiner {

    @JvmStatic
    fun join(text: String?, message: String?): String = text.orEmpty() + message.orEmpty()
}
