package wrappers

/**
 * Index 1: a message task waiting in the send queue; running it runs the wrapped task.
 */
class FunctionWrapper(private val index: Int, private val task: Function0<Unit>) : () -> Unit {
    override fun invoke() {
        when (index) {
            1 -> task()
        }
    }
}
