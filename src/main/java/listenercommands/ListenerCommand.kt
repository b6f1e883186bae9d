package listenercommands

/**
 * Index 12: a listener scheduled on a drawing puppet view runs once the commands queued before it
 * are done.
 */
class ListenerCommand(private val listener: Runnable?, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            12 -> listener?.run()
            else -> throw IllegalStateException("no listener command of index $index")
        }
    }
}
