package com.evnenor.utility

/**
 * Runs block on the main thread, waits for it and returns its value; an exception of block is
 * thrown here.
 */
fun <T> runAndWait(block: () -> T): T {
    val value = ArrayList<T>(1)
    runOnMainThread { value.add(block()) }
    return value[0]
}
