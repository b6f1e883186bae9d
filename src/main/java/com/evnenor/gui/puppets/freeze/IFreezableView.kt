/*
 * Contract for views that can be switched between frozen and unfrozen states.
 */
package com.evnenor.gui.puppets.freeze

interface IFreezableView {
    fun freeze()
    fun unfreeze()
}
