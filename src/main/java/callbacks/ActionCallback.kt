package callbacks

import com.evnenor.utility.threadpool.ThreadPoolManager

/**
 * An action that runs as a Runnable or as a Kotlin function. Index 20: the last task of a surface
 * executor's pool; runs the finish callback and then shuts the pool down.
 */
class ActionCallback(private val index: Int, private val first: Any?, private val second: Any?) : Runnable, () -> Unit {
    override fun run() {
        invoke()
    }

    override fun invoke() {
        when (index) {
            20 -> {
                (first as Runnable).run()
                (second as ThreadPoolManager?)?.shutdown()
            }
        }
    }
}
