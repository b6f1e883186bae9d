/*
 * Declares a class whose only member is an empty companion object.
 */
package com.evnenor.tools.splitdrawing.lineoptimize

class LineOptimizer {

    companion object {
    }
}
