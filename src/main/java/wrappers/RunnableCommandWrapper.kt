package wrappers

/**
 * A follow-up command held until it is due, such as the step run once the cliparts have been
 * refreshed; execute runs the wrapped runnable.
 */
class RunnableCommandWrapper(private val command: Runnable) {
    fun execute() {
        command.run()
    }
}
