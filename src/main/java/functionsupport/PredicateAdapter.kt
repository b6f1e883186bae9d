package functionsupport

import java.util.function.Predicate

/**
 * A Kotlin test used where a java.util.function.Predicate is asked for, picked by index. Index 1:
 * the test is passed on as it stands, for example to removeIf on a puppet list.
 */
class PredicateAdapter<T>(private val test: (T) -> Boolean, private val index: Int) : Predicate<T> {
    override fun test(value: T): Boolean {
        return when (index) {
            1 -> test.invoke(value)
            else -> throw IllegalStateException("no predicate adapter of index $index")
        }
    }
}
