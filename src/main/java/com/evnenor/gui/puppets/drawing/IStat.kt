package com.evnenor.gui.puppets.drawing

/**
 * A source of timing samples in microseconds, together with its label.
 */
internal interface IStat {
    fun getSamples(): ArrayList<Long>
    fun getLabel(): String
}
