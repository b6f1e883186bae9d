/*
 * Adapts a typed callback to one taking Any, casting each value unchecked before delegating.
 */
package com.evnenor.utility.jni

class JKotlinLambda<T>(private val delegate: (T) -> Unit) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        @Suppress("UNCHECKED_CAST")
        delegate(value as T)
    }
}
