/*
 * Source of timing samples in microseconds, with a label for printing them.
 */
package com.evnenor.gui.puppets.drawing

interface IStat {
    fun getSamples(): ArrayList<Long>
    fun getLabel(): String
}
