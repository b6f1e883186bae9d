package runnables

/**
 * Runs a Kotlin action as a Runnable: index 2 on the surface executor's pool, index 3 on the main
 * thread.
 */
class FunctionRunnable(private val index: Int, private val action: () -> Unit) : Runnable {
    override fun run() {
        when (index) {
            2, 3 -> action()
        }
    }
}
