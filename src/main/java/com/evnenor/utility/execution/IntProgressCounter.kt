package com.evnenor.utility.execution

/**
 * A progress made of count equal parts: each child observer owns one part, and increment marks
 * whole parts as done. fractionCounter is the counter underneath, for parts of other sizes.
 */
class IntProgressCounter(val count: Int, observer: ((Float) -> Unit)?) {

    val fractionCounter = FractionProgressCounter(observer)

    private val partFraction: Float
        get() = if (count > 0) 1f / count else 1f

    fun createChildObserver(): FractionProgressCounter.ChildObserver =
        fractionCounter.createChildObserver(partFraction)

    fun nextChildObserver(): FractionProgressCounter.ChildObserver = createChildObserver()

    fun increment(parts: Int) {
        fractionCounter.createChildObserver(parts * partFraction).invoke(1f)
    }
}
