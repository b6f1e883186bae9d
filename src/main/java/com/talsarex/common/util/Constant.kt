/*
 * Cannot be instantiated; its empty companion object declares no members.
 */
package com.talsarex.common.util

class Constant private constructor() {
    companion object {}
}
