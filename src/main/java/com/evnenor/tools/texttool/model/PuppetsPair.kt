/*
 * Immutable holder for two text puppets, fixed at construction.
 */
package com.evnenor.tools.texttool.model

import com.evnenor.core.puppets.interfaces.ITextPuppet

class PuppetsPair(first: ITextPuppet, second: ITextPuppet) {
    val first: ITextPuppet
    val second: ITextPuppet

    init {
        this.first = first
        this.second = second
    }
}
