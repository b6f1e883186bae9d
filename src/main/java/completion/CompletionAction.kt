package completion

import java.util.ArrayDeque

/**
 * Index 29: the first task of a surface executor's new pool; runs the start action and then the
 * actions posted before the start, in order.
 */
class CompletionAction(private val actions: ArrayDeque<() -> Unit>, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            29 -> for (action in actions) {
                action()
            }
        }
    }
}
