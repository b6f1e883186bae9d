package com.evnenor.utility.execution

/**
 * Splits one progress (0..1) into parts that each own a fraction of it. Every part reports its own
 * progress (0..1); the counter sums fraction times progress over the parts and hands the sum,
 * capped at 1, to observer.
 */
open class FractionProgressCounter(private val observer: ((Float) -> Unit)?) {

    private val parts = mutableListOf<ChildObserver>()

    fun createChildObserver(fraction: Float): ChildObserver =
        ChildObserver(this, fraction).also { synchronized(parts) { parts.add(it) } }

    /**
     * A part that reports whole steps of steps instead of a fraction.
     */
    fun createStepObserver(fraction: Float, steps: Int): StepObserver =
        StepObserver(createChildObserver(fraction), steps)

    /**
     * A part that counts steps of steps with increment.
     */
    fun createChildCounter(fraction: Float, steps: Int): ProgressCounter =
        ProgressCounter(steps, createChildObserver(fraction))

    private fun report() {
        val total = synchronized(parts) { parts.sumOf { (it.fraction * it.progress).toDouble() } }
        observer?.invoke(total.toFloat().coerceIn(0f, 1f))
    }

    class ChildObserver(private val counter: FractionProgressCounter, val fraction: Float) : (Float) -> Unit {
        @Volatile
        var progress = 0f
            private set

        override fun invoke(progress: Float) {
            this.progress = progress.coerceIn(0f, 1f)
            counter.report()
        }
    }

    class StepObserver(private val child: ChildObserver, private val steps: Int) {
        private var done = 0

        fun reportSteps(count: Int) {
            done = minOf(steps, done + count)
            child(if (steps > 0) done.toFloat() / steps else 1f)
        }
    }
}
