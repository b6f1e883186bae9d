/*
 * Declares one back-press callback that returns a Boolean to its caller.
 */
package com.weltaren.animationscreen.collaboration.followme

interface IBackPressListener {
    fun onBackPressed(): Boolean
}
